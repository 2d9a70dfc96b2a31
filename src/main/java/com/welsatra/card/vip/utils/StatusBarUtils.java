/*
 * Entry points that change the status bar's colour, transparency or icon style, each by handing a
 * task to the UI thread. The colour and style calls log a null activity and ignore the request.
 * SafeRunnable, the base of tasks such as StatusBarColorTask, prints any exception thrown from
 * execute instead of letting it escape run.
 */
package com.welsatra.card.vip.utils;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.ColorInt;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.UiThreadUtil;

public class StatusBarUtils {
    public static void setStatusBarColor(Activity activity, @ColorInt int color, boolean animated) {
        if (null == activity) {
            FLog.e("ReactNative", "StatusBarModule: Ignored status bar change, current activity is null.");
        } else {
            // Below API 21 the colour request is dropped without any log.
            if (Build.VERSION.SDK_INT >= 21) {
                activity.runOnUiThread(new StatusBarColorTask(activity, animated, color));
            }
        }
    }

    public static void setStatusBarTransparent(Activity activity, boolean animated) {
        // A null activity is not checked here and causes a NullPointerException at this call.
        activity.runOnUiThread(new StatusBarTransparentTask(activity, animated));

    }

    public static void setStatusBarStyle(Activity activity, boolean light) {
        if (null == activity) {
            FLog.e("ReactNative", "StatusBarModule: Ignored status bar change, current activity is null.");
        } else {
            UiThreadUtil.runOnUiThread(new StatusBarStyleTask(light, activity));
        }
    }

    abstract static class SafeRunnable implements Runnable {
        SafeRunnable() {
        }

        abstract void execute();

        /**
         * run is final, so a subclass supplies only execute and always runs inside this catch. A
         * Throwable is printed and the task ends.
         */
        @Override
        public final void run() {
            try {
                this.execute();
            } catch (Throwable thr) {
                thr.printStackTrace();
            }

        }
    }
}
