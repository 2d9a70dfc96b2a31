package com.ralradex.base.common.runtime;

import android.util.Log;

/**
 * Logcat helpers. A message may be any object; a Throwable is written with its stack trace. A call
 * without a tag uses TAG.
 */
public final class LogUtils {

    public static final String TAG = "LogUtils";

    private LogUtils() {
    }

    private static void write(int priority, String tag, Object msg, Throwable tr) {
        String text = msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null || tag.isEmpty() ? TAG : tag, text);
    }

    public static void d(Object msg) {
        write(Log.DEBUG, TAG, msg, null);
    }

    public static void d(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(Object msg) {
        write(Log.DEBUG, TAG, msg, null);
    }

    public static void debug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void sDebug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void log(Object msg) {
        write(Log.DEBUG, TAG, msg, null);
    }

    public static void log(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void log(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void logWithTag(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void logMessage(Object msg) {
        write(Log.DEBUG, TAG, msg, null);
    }

    public static void print(Object msg) {
        write(Log.DEBUG, TAG, msg, null);
    }

    public static void print(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void i(Object msg) {
        write(Log.INFO, TAG, msg, null);
    }

    public static void i(String tag, Object msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, Object msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void sInfo(String tag, Object msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void logInfoWithTag(String tag, Object msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void verbose(Object msg) {
        write(Log.VERBOSE, TAG, msg, null);
    }

    public static void verbose(String tag, Object msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void trace(String tag, Object msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void w(String tag, Object msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void e(String tag, Object msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void error(Object msg) {
        write(Log.ERROR, TAG, msg, null);
    }

    public static void error(String tag, Object msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void logError(Object msg) {
        write(Log.ERROR, TAG, msg, null);
    }

    public static void logException(String msg, Throwable tr) {
        write(Log.ERROR, TAG, msg, tr);
    }

    public static void logThrowable(String msg, Throwable tr) {
        write(Log.ERROR, TAG, msg, tr);
    }
}
