package com.base.log.config;

import android.content.Context;

/**
 * The application context, kept by the SDK's entry points (JMData.init, Puid, FingerInfo) for code
 * that has no context of its own.
 */
public class ApplicationContextHolder {
    private static volatile Context context;

    public static void set(Context ctx) {
        if (ctx != null) {
            Context app = ctx.getApplicationContext();
            context = app != null ? app : ctx;
        }
    }

    public static Context get() {
        return context;
    }
}
