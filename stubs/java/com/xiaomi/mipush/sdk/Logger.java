package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/**
 * Stand-in for Xiaomi push (not served): the push client's log goes to the logger set here.
 */
public class Logger {
    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface loggerInterface) {
        logger = loggerInterface;
    }

    static void log(String message, Throwable throwable) {
        LoggerInterface l = logger;
        if (l == null) {
            return;
        }
        if (throwable == null) {
            l.log(message);
        } else {
            l.log(message, throwable);
        }
    }
}
