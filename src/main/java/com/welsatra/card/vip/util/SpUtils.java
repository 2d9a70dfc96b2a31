/*
 * Reads and writes key-value settings through SharedPreferences in two ways. Methods taking a
 * Context lazily open one instance, cache it in the static prefs field and use it from then on.
 * The *InNamedPrefs methods look up the named file through SpFactory with the application context
 * on every call and never touch that cache. Writes go through apply, which returns at once, except
 * removeKey2.
 */
package com.welsatra.card.vip.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welsatra.card.vip.BcBuyApplication;

/**
 * Most methods share one cached SharedPreferences, opened on first use with the name "domi".
 */
@Deprecated
public class SpUtils {

    /**
     * Null until the first Context-taking call fills it. Later calls ignore the Context they are
     * passed.
     */
    public static SharedPreferences prefs = null;
    public static final String PREFS_NAME = "config";

    public static boolean hasKey(Context context, String key) {
        if (prefs == null) {
            prefs = SpFactory.getSharedPreferences(context, "domi");
        }
        return prefs.contains(key);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        if (prefs == null) {
            prefs = SpFactory.getSharedPreferences(context, "domi");
        }
        // apply writes in memory at once and to disk in the background, so a read straight after
        // sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void removeKey2(Context context, String key) {
        if (prefs == null) {
            prefs = SpFactory.getSharedPreferences(context, "domi");
        }
        // commit writes synchronously on the calling thread; removeKey does the same removal with
        // apply.
        prefs.edit().remove(key).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (prefs == null) {
            prefs = SpFactory.getSharedPreferences(context, "domi");
        }

        // Returns defValue when the key is absent. A value stored under the key as another type
        // makes SharedPreferences throw ClassCastException.
        return prefs.getBoolean(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        if (prefs == null) {
            prefs = SpFactory.getSharedPreferences(context, "domi");
        }
        prefs.edit().putString(key, value).apply();
    }

    public static void setStringInNamedPrefs(String name, String key, String value) {
        // The file is chosen by name on each call, so different names keep separate key spaces
        // from the cached "domi" one.
        SpFactory.getSharedPreferences(BcBuyApplication.getContext(), name).edit().putString(key, value).apply();
    }

    public static void removeKey(Context context, String key) {
        if (prefs == null) {
            prefs = SpFactory.getSharedPreferences(context, "domi");
        }
        prefs.edit().remove(key).apply();
    }

    public static String getString2(Context context, String key, String defValue) {
        if (prefs == null) {
            prefs = SpFactory.getSharedPreferences(context, "domi");
        }

        return prefs.getString(key, defValue);
    }

    public static String getStringInNamedPrefs(String name, String key, String defValue) {
        return SpFactory.getSharedPreferences(BcBuyApplication.getContext(), name).getString(key, defValue);
    }


    public static long getLong(Context context, String key, long defaultValue) {
        if (prefs == null) {
            prefs = SpFactory.getSharedPreferences(context, "domi");
        }

        return prefs.getLong(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        if (prefs == null) {
            prefs = SpFactory.getSharedPreferences(context, "domi");
        }
        prefs.edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (prefs == null) {
            prefs = SpFactory.getSharedPreferences(context, "domi");
        }

        return prefs.getInt(key, defaultValue);
    }

    public static void setLong(Context context, String key, long value) {
        if (prefs == null) {
            prefs = SpFactory.getSharedPreferences(context, "domi");
        }
        prefs.edit().putLong(key, value).apply();
    }

    public static long getLongInNamedPrefs(String name, String key, long defaultValue) {
        SharedPreferences namedPrefs = SpFactory.getSharedPreferences(BcBuyApplication.getContext(), name);

        return namedPrefs.getLong(key, defaultValue);
    }

    public static void setIntInNamedPrefs(String name, String key, int value) {
        SharedPreferences namedPrefs = SpFactory.getSharedPreferences(BcBuyApplication.getContext(), name);
        namedPrefs.edit().putInt(key, value).apply();
    }

    public static void setLongInNamedPrefs(String name, String key, long value) {
        SharedPreferences namedPrefs = SpFactory.getSharedPreferences(BcBuyApplication.getContext(), name);
        namedPrefs.edit().putLong(key, value).apply();
    }

    public static int getIntInNamedPrefs(String name, String key, int defaultValue) {
        SharedPreferences namedPrefs = SpFactory.getSharedPreferences(BcBuyApplication.getContext(), name);

        return namedPrefs.getInt(key, defaultValue);
    }
}
