/*
 * Runnable that looks up an activity by its key and closes its loading dialog if it is a
 * BaseActivity. If the key no longer maps to a live activity, or maps to some other activity type,
 * it does nothing.
 */
package com.welsatra.card.vip.reactnative.setting;

import android.app.Activity;

import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;

class CloseLoadingTask implements Runnable {
    CloseLoadingTask(SettingLogicNativeManager mgr, String activityKey) {
        this.manager = mgr;
        this.activityKey = activityKey;
    }

    final SettingLogicNativeManager manager;
    final String activityKey;

    @Override
    public void run() {
        Activity activity = ContextKeyManager.getInstance().getActivity(activityKey);
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).closeLoadingDialog();
        }
    }
}
