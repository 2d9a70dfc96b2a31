/*
 * Keeps one lazily created video proxy cache server capped at 512 MiB and deletes either its whole
 * cache root or both cache files for one URL.
 */
package com.quadator.common.util;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.StorageUtils;

import java.io.File;

public class ProxyVideoCacheManager {

    private static  HttpProxyCacheServer proxy;

    private ProxyVideoCacheManager() {
    }

    private static HttpProxyCacheServer createProxy(Context context) {
        // The cap is 512 × 1024 × 1024 = 536,870,912 bytes.
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(512L * 1024 * 1024).build();
    }


    /**
     * 清除缓存
     */
    public static boolean clearAllCache(Context context) {
        HttpProxyCacheServer proxy = getProxy(context);
        return StorageUtils.deleteFile(proxy.getCacheRoot());
    }

    /**
     * 清除指定 缓存
     */
    public static boolean clearDefaultCache(Context context, String videoUrl) {
        HttpProxyCacheServer proxy = getProxy(context);

        File cacheFile = proxy.getCacheFile(videoUrl);
        File urlCacheFile = proxy.getTempCacheFile(videoUrl);
        // Because && short-circuits, the temporary file is kept when deleting the final file
        // returns false.
        return StorageUtils.deleteFile(cacheFile.getAbsolutePath()) && StorageUtils.deleteFile(urlCacheFile.getAbsolutePath());
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // Only the first call's context builds the server, and later contexts are ignored.
        return proxy = proxy == null ? createProxy(context) : proxy;
    }

}
