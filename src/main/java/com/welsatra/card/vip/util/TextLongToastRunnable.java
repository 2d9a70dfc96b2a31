/*
 * Shows a long toast for a text message once ToastUtils.showLongToast posts it to the main
 * handler. It cancels and clears ToastUtils.currentToast, then stores the new toast there.
 */
package com.welsatra.card.vip.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 获得文本toast，长时间显示
 */
final class TextLongToastRunnable implements Runnable {
    final Context context;
    final CharSequence message;

    TextLongToastRunnable(Context context, CharSequence message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        if (ToastUtils.currentToast != null) {
            ToastUtils.currentToast.cancel();
            ToastUtils.currentToast = null;
        }

        ToastUtils.currentToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        ToastUtils.currentToast.show();
    }
}
