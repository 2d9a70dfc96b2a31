package com.ralradex.base.common.runtime;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's default preferences file.
 */
public final class SharedPrefsUtils {

    private SharedPrefsUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        Object value = getValue(context, key);
        return value == null ? defValue : String.valueOf(value);
    }

    /**
     * Booleans and whole and decimal numbers keep their type; any other value is kept as its text.
     */
    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object getValue(Context context, String key) {
        return prefs(context).getAll().get(key);
    }
}
