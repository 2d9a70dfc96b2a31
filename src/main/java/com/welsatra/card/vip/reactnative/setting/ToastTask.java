/*
 * Main-thread task for the JS toast call: shows the message as a short toast.
 */
package com.welsatra.card.vip.reactnative.setting;

import android.widget.Toast;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;

class ToastTask implements Runnable {
    final SettingLogicNativeManager manager;
    final String tag;
    final String message;

    ToastTask(SettingLogicNativeManager manager, String tag, String message) {
        this.manager = manager;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void run() {
        // The tag's activity only gates the toast; the toast itself is built on the application
        // context.
        if(ContextKeyManager.getInstance().getActivity(tag) != null) {
            Toast.makeText(BcBuyApplication.getInstanceOfApp(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
