package com.quadator.common.logging;

import android.util.Log;

import com.galvono.MopubAdTracker;

import java.util.Arrays;

/**
 * 广告SDK日志，仅在调试日志开启时输出
 */
public class ImodLog {
    private static final String TAG = "LManager";

    public enum AdLogEvent {
        LOAD_SUCCESS,
        LOAD_FAILED
    }

    public enum SdkLogEvent {
        CUSTOM
    }

    public enum AdapterLogEvent {
        CUSTOM_WITH_THROWABLE
    }

    private ImodLog() {
    }

    public static void log(Enum<?> event, Object... args) {
        if (!MopubAdTracker.isDebug) {
            return;
        }
        Throwable throwable = args.length > 0 && args[args.length - 1] instanceof Throwable ? (Throwable) args[args.length - 1] : null;
        Log.i(TAG, event + " " + Arrays.toString(args), throwable);
    }
}
