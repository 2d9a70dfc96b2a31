/*
 * Tracks which React Native bundle version is current. The candidates are the version shipped in
 * the app's assets and the latest downloaded version, which is kept in private SharedPreferences.
 * getLastVersion picks whichever of the two ranks higher and keeps the result in a static field
 * for later calls.
 */
package com.welsatra.card.vip.reactnative.base.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.welsatra.card.vip.util.CommonUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReactContextHelper {
    private static final String PREFS_NAME = "react_native_sp";
    private static final String KEY_LAST_VERSION = "last_version";
    private static final String ASSET_VERSION_FILE = "rnbundle/rn_verson.txt";
    private static String cachedBundledVersion;
    private static String cachedLastVersion;
    //取内置版本与缓存的最新版本之间较新的那一个版本号
    public static String getLastVersion(Context context) {
        if (context==null) {
            return null;
        }
        // Once cachedLastVersion is set, it is returned without rereading preferences, so this
        // comparison runs only on the first call in a process.
        if (cachedLastVersion == null) {
            //内置版本与缓存的最新版本比较，取高版本。
            SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String bundledVersion = getBundledVersion(context);
            cachedLastVersion = pref.getString(KEY_LAST_VERSION, null);
            // The stored value wins only when compareVersion ranks it above the bundled one. No
            // stored value, an equal value or an older value all fall back to the bundled version.
            if (cachedLastVersion == null || CommonUtils.compareVersion(cachedLastVersion, bundledVersion) <= 0) {
                cachedLastVersion = bundledVersion;
            }
        }
        Log.e("testUpdate", "lastReactNativeVersion:" + cachedLastVersion);
        return cachedLastVersion;
    }

    //读取bundle内置的模板版本
    public static String getBundledVersion(Context context) {
        if (cachedBundledVersion != null) {
            return cachedBundledVersion;
        }
        if (context==null) {
            return null;
        }
        try {
            InputStream in = context.getResources().getAssets().open(ASSET_VERSION_FILE);
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            StringBuilder builder = new StringBuilder();
            // Lines are joined without separators and the result is trimmed, so the version file
            // should hold the version on a single line.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            inputStreamReader.close();

            return builder.toString().trim();
        } catch (Exception e) {
            // Any read failure ends with null being returned rather than an exception being
            // thrown.
            e.printStackTrace();
        }
        return null;
    }

    public static void saveLastVersion(Context context, String version) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_LAST_VERSION, version);
        // commit writes synchronously, so the value is on disk when this method returns.
        editor.commit();
    }
}
