/*
 * Main-thread task for showLoading: shows the loading dialog on the activity registered under the
 * tag.
 */
package com.welsatra.card.vip.reactnative.setting;

import android.app.Activity;

import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;

class ShowLoadingTask implements Runnable {
    final SettingLogicNativeManager manager;
    final String tag;

    ShowLoadingTask(SettingLogicNativeManager manager, String tag) {
        this.manager = manager;
        this.tag = tag;
    }

    @Override
    public void run() {
        Activity activity = ContextKeyManager.getInstance().getActivity(tag);
        // Only BaseActivity has showLoadingDialog, so any other activity, or a missing one, is
        // skipped.
        if(activity != null && (activity instanceof BaseActivity)){
            ((BaseActivity)activity).showLoadingDialog();
        }
    }
}
