package com.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

/**
 * A debuggable build writes every log level, and the device it runs on is logged.
 */
public class DebugInfoUtil {
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (debuggable) {
            LogUtil.setLevel(Log.VERBOSE);
            LogUtil.d("debug info: package=" + context.getPackageName() + " brand=" + Build.BRAND
                    + " model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
        }
    }
}
