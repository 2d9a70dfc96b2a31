/*
 * Main-thread task for showVersionAlert. It passes the tag's activity to AppUtils.loadUpdateInfo
 * with false and null as the other arguments, and does nothing when the tag has no activity.
 */
package com.welsatra.card.vip.reactnative.setting;

import android.app.Activity;

import com.welsatra.card.vip.manager.AppUtils;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;

class ShowVersionAlertTask implements Runnable {
    final SettingLogicNativeManager manager;
    final String tag;

    ShowVersionAlertTask(SettingLogicNativeManager manager, String tag) {
        this.manager = manager;
        this.tag = tag;
    }

    @Override
    public void run() {
        Activity activity = ContextKeyManager.getInstance().getActivity(tag);
        if(activity != null){
            AppUtils.loadUpdateInfo(activity, false, null);
        }
    }
}
