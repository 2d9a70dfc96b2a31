package com.base.util;

import android.content.Context;

import com.base.log.JMData;
import com.base.util.io.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the launches of the app and logs each one.
 */
public class LauncherUtil {
    static final String PREF_NAME = "base_launcher";
    static final String KEY_COUNT = "launch_count";
    static final String KEY_FIRST_TIME = "first_launch_time";

    public static void onLauncher(Context context) {
        long count = PreferencesUtil.getLong(context, PREF_NAME, KEY_COUNT, 0) + 1;
        PreferencesUtil.putLong(context, PREF_NAME, KEY_COUNT, count);
        long firstTime = PreferencesUtil.getLong(context, PREF_NAME, KEY_FIRST_TIME, 0);
        if (firstTime == 0) {
            firstTime = System.currentTimeMillis() / 1000;
            PreferencesUtil.putLong(context, PREF_NAME, KEY_FIRST_TIME, firstTime);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("launch_count", count);
        params.put("first_launch_time", firstTime);
        params.put("is_first_launch", count == 1);
        LogUtil.d("onLauncher:" + params);
        JMData.onEvent("app_launch", params);
    }
}
