package com.base.util.io;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by file name; the forms without a file name use the SDK's default file.
 */
public class PreferencesUtil {
    public static final String DEFAULT_NAME = "base_sdk_preferences";

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, DEFAULT_NAME, key, null);
    }

    public static String getString(Context context, String name, String key, String defaultValue) {
        return prefs(context, name).getString(key, defaultValue);
    }

    public static boolean putString(Context context, String key, String value) {
        return putString(context, DEFAULT_NAME, key, value);
    }

    public static boolean putString(Context context, String name, String key, String value) {
        return prefs(context, name).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, DEFAULT_NAME, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean(context, DEFAULT_NAME, key, defaultValue);
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defaultValue) {
        return prefs(context, name).getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return putBoolean(context, DEFAULT_NAME, key, value);
    }

    public static boolean putBoolean(Context context, String name, String key, boolean value) {
        return prefs(context, name).edit().putBoolean(key, value).commit();
    }

    /**
     * -1 when nothing is stored.
     */
    public static long getLong(Context context, String key) {
        return getLong(context, DEFAULT_NAME, key, -1);
    }

    public static long getLong(Context context, String name, String key, long defaultValue) {
        return prefs(context, name).getLong(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return putLong(context, DEFAULT_NAME, key, value);
    }

    public static boolean putLong(Context context, String name, String key, long value) {
        return prefs(context, name).edit().putLong(key, value).commit();
    }

    public static boolean containsKey(Context context, String key) {
        return prefs(context, DEFAULT_NAME).contains(key);
    }

    public static boolean removeKey(Context context, String key) {
        return prefs(context, DEFAULT_NAME).edit().remove(key).commit();
    }
}
