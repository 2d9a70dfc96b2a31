/*
 * Entry points for toasts that can be called from any thread. Each show method filters the
 * message, then posts a runnable to the main handler, where the toast is created and shown. Every
 * runnable cancels the toast in the shared currentToast and stores its own, so a new toast
 * replaces the old one rather than queueing behind it.
 */
package com.welsatra.card.vip.util;

import android.content.Context;
import android.widget.Toast;

import com.welsatra.card.vip.BcBuyApplication;

public class ToastUtils {
    /**
     * Written by the runnables on the main thread and read by the cancel methods to dismiss what
     * is showing.
     */
    static Toast currentToast;

    public static void showToast(Context context, CharSequence message) {
        if (message == null) {
            return;
        }
        // Text containing "404" or "Not Found" is dropped silently, so "Error 404" shows nothing.
        if (message.toString().contains("404") || message.toString().contains("Not Found")) {
            return;
        }
        BcBuyApplication.getMainHandlerStatic().post(new CenterShortToastRunnable(context, message));
    }

    public static void showCenterToast(Context context, CharSequence message) {
        if (message == null) {
            return;
        }
        if (message.toString().contains("参数不正确")) {
            return;
        }
        if (message.toString().contains("404") || message.toString().contains("Not Found")) {
            return;
        }
        BcBuyApplication.getMainHandlerStatic().post(new CenterLongToastRunnable(context, message));
    }

    public static void showLongToast(Context context, CharSequence message) {
        // A null message is not filtered here; it still reaches TextLongToastRunnable.
        if (message != null && (message.toString().contains("404") || message.toString().contains("Not Found"))) {
            return;
        }
        BcBuyApplication.getMainHandlerStatic().post(new TextLongToastRunnable(context, message));
    }

    public static void showResToast(Context context, int id) {
        BcBuyApplication.getMainHandlerStatic().post(new ResIdToastRunnable(context, id));
    }

    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    public static void cancelAndClearToast() {
        // Unlike cancelToast, this also clears the reference, so the next CenterLongToastRunnable
        // takes its create branch.
        if (currentToast != null) {
            currentToast.cancel();
        }

        currentToast = null;
    }

    /**
     * 根据id Toast，长时间显示
     */
    public static void showResLongToast(Context context, int id) {
        BcBuyApplication.getMainHandlerStatic().post(new ResIdLongToastRunnable(context, id));
    }

    /**
     * 根据显示时长显示Toast
     * @param duration  显示时长
     */
    public static void showToastWithDuration(Context context, CharSequence message, int duration) {
        // Only "404" is filtered here; a message with just "Not Found" is still shown.
        if (message != null && message.toString().contains("404")) {
            return;
        }
        BcBuyApplication.getMainHandlerStatic().post(new TextToastRunnable(context, message, duration));
    }

    /**
     *  根据id和 显示时长显示Toast
     * @param duration  显示时长
     */
    public static void showResToastWithDuration(Context context, int id, int duration) {
        BcBuyApplication.getMainHandlerStatic().post(new ResToastRunnable(context, id, duration));
    }
}
