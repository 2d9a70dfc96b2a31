package com.quadator.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;

public class VideoProxyManager {

    private HttpProxyCacheServer proxy;
    public static int DEFAULT_MAX_FILE_COUNT = 50;
    public static boolean isUseCache = true;

    public static VideoProxyManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Null or empty URLs come back unchanged. Otherwise init must have run first while caching is
     * on.
     */
    public String getProxyUrl(String url) {
        if (TextUtils.isEmpty(url)) return url;
        return isUseCache ? proxy.getProxyUrl(url) : url;
    }

    /**
     * 600 * 1024 * 1024 is 629,145,600 bytes. DEFAULT_MAX_FILE_COUNT is read only here, so later
     * changes need another init.
     */
    public void init(Context context) {
        proxy = new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(600L * 1024 * 1024)
                .maxCacheFilesCount(DEFAULT_MAX_FILE_COUNT).build();
    }

    public void shutdown() {
        proxy.shutdown();
    }

    private VideoProxyManager() {

    }

    private static class SingletonHolder {
        private static VideoProxyManager instance = new VideoProxyManager();
    }
}
