/*
 * Shows a toast for a string resource id with a duration chosen by the caller of
 * ToastUtils.showResToastWithDuration. The duration reaches makeText unchanged. The toast replaces
 * whatever ToastUtils.currentToast held.
 */
package com.welsatra.card.vip.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 根据显示时长获取资源id的toast
 */
final class ResToastRunnable implements Runnable {
    final Context context;
    final int resId;
    final int duration;

    ResToastRunnable(Context context, int resId, int duration) {
        this.context = context;
        this.resId = resId;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (ToastUtils.currentToast != null) {
            ToastUtils.currentToast.cancel();
            ToastUtils.currentToast = null;
        }
        ToastUtils.currentToast = Toast.makeText(context.getApplicationContext(), resId, duration);
        ToastUtils.currentToast.show();
    }
}
