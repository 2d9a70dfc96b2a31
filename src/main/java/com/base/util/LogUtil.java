package com.base.util;

import android.util.Log;

/**
 * The SDK's log. Only messages at or above the level are written; errors by default.
 * setLevel(0) or setLevel(Log.VERBOSE) writes everything.
 */
public class LogUtil {
    public static final String TAG = "BaseSDK";
    private static int level = Log.ERROR;

    public static void setLevel(int level) {
        LogUtil.level = level;
    }

    public static boolean isLoggable(int priority) {
        return priority >= level;
    }

    public static void d(String msg) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (isLoggable(Log.INFO)) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isLoggable(Log.ERROR)) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            Log.e(TAG, String.valueOf(throwable), throwable);
        }
    }
}
