/*
 * Writes Android log lines that say where they came from. Each public method takes its caller's
 * stack frame and uses the caller's file name, without extension, as the tag, unless a non-empty
 * tag is passed to a WithTag variant. It then prepends the thread and source location built by
 * buildLogPrefix. Apart from the tag parameter, the methods differ only in the android.util.Log
 * level they use.
 */
package com.welsatra.card.vip.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志类
 */

public class LogUtils {

    public final static int LEVEL_ONE = 1;
    public final static int LEVEL_TWO = 2;
    public final static int LEVEL_THREE = 3;
    public final static int LEVEL_FOUR = 4;
    public final static int LEVEL_FIVE = 5;
    public final static int LEVEL_SIX = 6;
    public final static int DEFAULT_LEVEL = LEVEL_ONE;

    public final static String SEPARATOR = ",";

    public static void logDebug(String message) {
        // Index 3 is taken as the frame of the code that called this method, above the
        // stack-walking frames and this method itself. Calling it through another wrapper would
        // report that wrapper's file and line instead.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String tag = getClassTag(caller);
        String prefix = buildLogPrefix(caller);

        Log.d(tag, prefix + message);
    }

    public static void logInfo(String message) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String tag = getClassTag(caller);
        String prefix = buildLogPrefix(caller);

        Log.i(tag, prefix + message);
    }

    public static void logVerbose(String message) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String tag = getClassTag(caller);
        String prefix = buildLogPrefix(caller);

        Log.v(tag, prefix + message);
    }

    public static void logVerboseWithTag(String tag, String message) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the caller's file name.
        if (TextUtils.isEmpty(tag)) tag = getClassTag(caller);

        String prefix = buildLogPrefix(caller);

        Log.v(tag, prefix + message);
    }

    public static void logWarnWithTag(String tag, String message) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        if (TextUtils.isEmpty(tag)) tag = getClassTag(caller);

        String prefix = buildLogPrefix(caller);

        Log.w(tag, prefix + message);
    }

    public static void logDebugWithTag(String tag, String message) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        if (TextUtils.isEmpty(tag)) tag = getClassTag(caller);

        String prefix = buildLogPrefix(caller);

        Log.d(tag, prefix + message);
    }

    public static void logErrorWithTag(String tag, String message) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        if (TextUtils.isEmpty(tag)) tag = getClassTag(caller);

        String prefix = buildLogPrefix(caller);

        Log.e(tag, prefix + message);
    }

    public static void logInfoWithTag(String tag, String message) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        if (TextUtils.isEmpty(tag)) tag = getClassTag(caller);

        String prefix = buildLogPrefix(caller);

        Log.i(tag, prefix + message);
    }

    public static void logWarn(String message) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String tag = getClassTag(caller);
        String prefix = buildLogPrefix(caller);

        Log.w(tag, prefix + message);
    }

    public static String getClassTag(StackTraceElement caller){
        // "MainActivity.java" gives "MainActivity"; the frame names the source file, so an inner
        // class is tagged with its outer file's name.
        String[] fileNames = caller.getFileName().split("\\.");

        return fileNames[0];
    }

    public static String buildLogPrefix(StackTraceElement caller) {
        String prefix = "";
        long currentThreadID = Thread.currentThread().getId();
        String currentThreadName = Thread.currentThread().getName(); // 线程名称

        // For example: "[
        // threadID=1,threadName=main,fileName=MainActivity.java,className=a.b.MainActivity,methodName=onCreate,lineNumber=42
        // ] " followed by the message.
        prefix = "[ threadID=" + currentThreadID + ",threadName=" + currentThreadName + ",fileName=" + caller.getFileName() + ",className=" + caller.getClassName() +
                ",methodName=" + caller.getMethodName() + ",lineNumber=" + caller.getLineNumber() + " ] ";

        return prefix;
    }
}
