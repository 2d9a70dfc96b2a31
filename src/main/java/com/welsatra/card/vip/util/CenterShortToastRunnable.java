/*
 * Shows a short, screen-centred toast for a text message once ToastUtils.showToast has posted it
 * to the main handler. Any toast in ToastUtils.currentToast is cancelled and cleared first. The
 * shared field always ends up pointing at the toast just shown.
 */
package com.welsatra.card.vip.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 获取中间位置文本toast
 */
final class CenterShortToastRunnable implements Runnable {
    final Context context;
    final CharSequence message;

    CenterShortToastRunnable(Context context, CharSequence message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        if (ToastUtils.currentToast != null) {
            ToastUtils.currentToast.cancel();
            ToastUtils.currentToast = null;
        }

        ToastUtils.currentToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        ToastUtils.currentToast.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.currentToast.show();
    }
}
