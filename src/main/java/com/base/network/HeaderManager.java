/*
 * Keeps one shared map of HTTP request headers. init fills in the device and package fields from a
 * Context, putHeader and removeHeader change entries later, and getHeadersMap hands the live map
 * to code that builds requests.
 */
package com.base.network;

import android.content.Context;

import com.base.id.Puid;
import com.base.util.PackageUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HeaderManager {
    private HeaderManager() {
    }

    /**
     * Holder class: the singleton is created on the first getInstance call, and class loading
     * makes that creation happen once.
     */
    private static class Instance {
        static HeaderManager instance = new HeaderManager();
    }

    public static HeaderManager getInstance() {
        return Instance.instance;
    }

    //请求头的参数
    Map<String, String> headers = new ConcurrentHashMap<>();

    public Map<String, String> getHeadersMap() {
        return headers;
    }

    /**
     * A null context returns with the map unchanged; ConcurrentHashMap rejects null values, so a
     * null gameId makes the first put throw.
     */
    public void init(Context context, String gameId) {
        if (context == null) {
            return;
        }
        headers.put("game-id", gameId);
        headers.put("package-name", context.getPackageName());
        headers.put("pn", context.getPackageName());
        headers.put("device-id", Puid.getPuid(context));
        headers.put("system", "android");
        headers.put("os", "android");
        headers.put("package_version", String.valueOf(PackageUtil.getPackageInfo(context, context.getPackageName()).versionCode));
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    public void removeHeader(String key) {
        // Needed because ConcurrentHashMap.remove throws on a null key.
        if (key == null) {
            return;
        }
        headers.remove(key);
    }

    public static final String HEADER_KEY_SESSION_TOKEN = "session-token";
}
