package com.quadator.common.util;

import android.content.Context;

import d.c.a.j;
import d.c.a.z;

import java.io.File;

public class ProxyVideoCacheManager {

    private static  j proxy;

    private ProxyVideoCacheManager() {
    }

    private static j createProxy(Context context) {
        return new j.a_2(context)
                .a(512L * 1024 * 1024).a();
    }


    /**
     * 清除缓存
     */
    public static boolean clearAllCache(Context context) {
        j proxy = getProxy(context);
        return z.a(proxy.a());
    }

    /**
     * 清除指定 缓存
     */
    public static boolean clearDefaultCache(Context context, String videoUrl) {
        j proxy = getProxy(context);

        File cacheFile = proxy.c(videoUrl);
        File urlCacheFile = proxy.a(videoUrl);
        return z.a(cacheFile.getAbsolutePath()) && z.a(urlCacheFile.getAbsolutePath());
    }

    public static j getProxy(Context context) {
        return proxy = proxy == null ? createProxy(context) : proxy;
    }

}
