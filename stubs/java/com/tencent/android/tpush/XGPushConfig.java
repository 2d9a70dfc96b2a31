package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent TPNS (not served): the push settings (vendor channel ids and keys, other
 * push channels, debug) and the token that registration stored.
 */
public class XGPushConfig {

    static final String PREFS = "stub_tpns";

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setMiPushAppId(Context context, String appId) {
        put(context, "mi_appid", appId);
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        put(context, "mi_appkey", appKey);
    }

    public static void setOppoPushAppId(Context context, String appId) {
        put(context, "oppo_appid", appId);
    }

    public static void setOppoPushAppKey(Context context, String appKey) {
        put(context, "oppo_appkey", appKey);
    }

    public static void setMzPushAppId(Context context, String appId) {
        put(context, "mz_appid", appId);
    }

    public static void setMzPushAppKey(Context context, String appKey) {
        put(context, "mz_appkey", appKey);
    }

    public static void enableOtherPush(Context context, boolean enable) {
        prefs(context).edit().putBoolean("other_push", enable).apply();
    }

    public static void enableDebug(Context context, boolean debug) {
        prefs(context).edit().putBoolean("debug", debug).apply();
    }

    /** The token the push server gave at registration, or "" before that. */
    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }
}
