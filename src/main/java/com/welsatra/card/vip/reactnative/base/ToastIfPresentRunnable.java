/*
 * Shows a short toast only while ContextKeyManager still returns an activity for key. The toast
 * itself is built on the application context, so the looked-up activity serves only as a presence
 * check.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.widget.Toast;

import com.welsatra.card.vip.BcBuyApplication;

class ToastIfPresentRunnable implements Runnable{
    final RNBaseReactModule module;
    final String key;
    final String message;

    ToastIfPresentRunnable(RNBaseReactModule module, String key, String message) {
        this.module=module;
        this.key=key;
        this.message=message;
    }

    @Override
    public void run() {
        Context context = ContextKeyManager.getInstance().getActivity(key);
        if (context != null) {
            Toast.makeText(BcBuyApplication.getInstanceOfApp(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
