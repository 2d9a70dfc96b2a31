package com.quadator.common.util;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.galvono.MopubAdTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 互动视频预加载：在后台把视频下载进视频缓存，下载完成后从缓存播放
 */
public class PreloadManager {
    private static PreloadManager instance;

    private final HttpProxyCacheServer proxy;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<String>());

    private PreloadManager(Context context) {
        proxy = ProxyVideoCacheManager.getProxy(context);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 加入预加载队列；已缓存或正在下载的地址不重复下载
     * @param position 视频在播放列表中的位置
     */
    public void addPreloadTask(final String rawUrl, int position) {
        if (rawUrl == null || isPreloaded(rawUrl) || !loading.add(rawUrl)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(rawUrl);
                loading.remove(rawUrl);
            }
        });
    }

    public boolean isPreloaded(String rawUrl) {
        return rawUrl != null && proxy.getCacheFile(rawUrl).exists();
    }

    /**
     * 已缓存时返回缓存地址，否则返回原地址
     */
    public String getPlayUrl(String rawUrl) {
        return isPreloaded(rawUrl) ? proxy.getProxyUrl(rawUrl) : rawUrl;
    }

    private void download(String rawUrl) {
        File temp = proxy.getTempCacheFile(rawUrl);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(rawUrl).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            if (!temp.renameTo(proxy.getCacheFile(rawUrl))) {
                temp.delete();
            }
        } catch (Exception e) {
            temp.delete();
            MopubAdTracker.logError("PreloadManager---preload failed:" + rawUrl + "---" + e);
        }
    }
}
