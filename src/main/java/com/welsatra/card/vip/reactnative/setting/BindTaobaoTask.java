/*
 * Runnable posted to the main thread by SettingLogicNativeManager.bindTaobao. It resolves the
 * activity registered under the tag and opens BindTbDialogActivity from it, doing nothing when no
 * activity is found.
 */
package com.welsatra.card.vip.reactnative.setting;

import android.app.Activity;
import android.content.Intent;

import com.welsatra.card.vip.activity.BindTbDialogActivity;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;

class BindTaobaoTask implements Runnable {
    final SettingLogicNativeManager manager;
    final String tag;

    BindTaobaoTask(SettingLogicNativeManager manager, String tag) {
        this.manager = manager;
        this.tag = tag;
    }

    @Override
    public void run() {
        Activity activity = ContextKeyManager.getInstance().getActivity(tag);
        if(activity != null) {
            activity.startActivity(new Intent(activity, BindTbDialogActivity.class));
        }
    }
}
