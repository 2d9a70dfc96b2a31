/*
 * Builds and shows a long, screen-centred toast for a text message on whichever thread runs it.
 * ToastUtils.showCenterToast posts it to the main handler, so that thread is the main thread. Any
 * toast already held in ToastUtils.currentToast is replaced in that shared field.
 */
package com.welsatra.card.vip.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 获取中间位置文本toast
 */
final class CenterLongToastRunnable implements Runnable {
    final Context context;
    final CharSequence message;

    CenterLongToastRunnable(Context context, CharSequence message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        if (ToastUtils.currentToast == null) {
            ToastUtils.currentToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
            ToastUtils.currentToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            // The earlier toast is cancelled first so it does not stay queued ahead of the new
            // one.
            ToastUtils.currentToast.cancel();
            ToastUtils.currentToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
            ToastUtils.currentToast.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.currentToast.setText(message);
        }
        ToastUtils.currentToast.show();
    }
}
