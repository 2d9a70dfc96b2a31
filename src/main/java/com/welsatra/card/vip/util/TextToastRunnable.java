/*
 * Shows a text toast with a duration chosen by the caller of ToastUtils.showToastWithDuration. The
 * duration is passed to makeText unchanged. The toast replaces and is stored in
 * ToastUtils.currentToast.
 */
package com.welsatra.card.vip.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 根据显示时长获取文本toast
 */
final class TextToastRunnable implements Runnable {
    final Context context;
    final CharSequence message;
    final int duration;

    TextToastRunnable(Context context, CharSequence message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (ToastUtils.currentToast != null) {
            ToastUtils.currentToast.cancel();
            ToastUtils.currentToast = null;
        }

        ToastUtils.currentToast = Toast.makeText(context.getApplicationContext(), message, duration);
        ToastUtils.currentToast.show();
    }
}
