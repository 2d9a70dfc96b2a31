package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache), which no
 * registry serves. It keeps the library's cache layout (one file per url, a temp file while it is
 * written) without the local proxy server: a url whose file is complete plays from that file.
 */
public class HttpProxyCacheServer {

    private final File root;
    private final long maxSize;
    private final int maxCount;

    private HttpProxyCacheServer(Builder builder) {
        root = builder.root;
        maxSize = builder.maxSize;
        maxCount = builder.maxCount;
        root.mkdirs();
    }

    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        if (!file.exists()) {
            return url;
        }
        file.setLastModified(System.currentTimeMillis());
        trim();
        return Uri.fromFile(file).toString();
    }

    public File getCacheFile(String url) {
        return new File(root, name(url));
    }

    public File getTempCacheFile(String url) {
        return new File(root, name(url) + ".download");
    }

    public String getCacheRoot() {
        return root.getAbsolutePath();
    }

    public void shutdown() {
        trim();
    }

    // keeps the newest files within the size and count limits
    private void trim() {
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        long size = 0;
        for (int i = 0; i < files.length; i++) {
            size += files[i].length();
            if (i >= maxCount || size > maxSize) {
                files[i].delete();
            }
        }
    }

    private static String name(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }

    public static final class Builder {
        private final File root;
        private long maxSize = 512L * 1024 * 1024;
        private int maxCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            root = new File(cache, "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
