/*
 * Shows a short toast for a string resource id once ToastUtils.showResToast posts it to the main
 * handler. It cancels and clears ToastUtils.currentToast, then stores the new toast there.
 */
package com.welsatra.card.vip.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 获取资源id的toast
 */
final class ResIdToastRunnable implements Runnable {
    final Context context;
    final int resId;

    ResIdToastRunnable(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    @Override
    public void run() {
        if (ToastUtils.currentToast != null) {
            ToastUtils.currentToast.cancel();
            ToastUtils.currentToast = null;
        }
        ToastUtils.currentToast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        ToastUtils.currentToast.show();
    }
}
