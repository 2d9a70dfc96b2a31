/*
 * Main-thread task for showServiceProtocol. It resolves the activity for the tag and asks
 * ProtocolActivity to open the user service protocol from it, skipping the call when no activity
 * is found.
 */
package com.welsatra.card.vip.reactnative.setting;

import android.app.Activity;

import com.welsatra.card.vip.activity.ProtocolActivity;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;

class ServiceProtocolTask implements Runnable {
    final SettingLogicNativeManager manager;
    final String tag;

    ServiceProtocolTask(SettingLogicNativeManager manager, String tag) {
        this.manager = manager;
        this.tag = tag;
    }

    @Override
    public void run() {
        Activity activity = ContextKeyManager.getInstance().getActivity(tag);
        if(activity != null){
            ProtocolActivity.toUserServiceProtocol(activity);
        }
    }
}
