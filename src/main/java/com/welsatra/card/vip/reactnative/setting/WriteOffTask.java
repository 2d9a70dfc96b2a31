/*
 * Main-thread task for jumpToWriteOff that starts WriteOffActivity.
 */
package com.welsatra.card.vip.reactnative.setting;

import android.content.Context;
import android.content.Intent;

import com.welsatra.card.vip.activity.WriteOffActivity;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;

class WriteOffTask implements Runnable {
    final SettingLogicNativeManager manager;
    final String tag;

    WriteOffTask(SettingLogicNativeManager manager, String tag) {
        this.manager = manager;
        this.tag = tag;
    }

    @Override
    public void run() {
        // Unlike the other tasks here, this asks ContextKeyManager for a Context rather than an
        // Activity, and skips the start when none is registered for the tag.
        Context context = ContextKeyManager.getInstance().getContext(tag);
        if(context != null) {
            context.startActivity(new Intent(context, WriteOffActivity.class));
        }
    }
}
