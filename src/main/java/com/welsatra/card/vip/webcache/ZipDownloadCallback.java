package com.welsatra.card.vip.webcache;

import com.welsatra.card.vip.net.bean.WebCacheConfig;
import com.welsatra.card.vip.utils.FileDownloader;
import com.ralradex.analytics.Analytics;
import com.ralradex.base.common.runtime.FileUtils;
import com.ralradex.base.common.runtime.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

/**
 * Installs a downloaded version: a file that is a zip takes the version's place with its config
 * beside it, the cache is reloaded and the other versions are removed. Anything else is dropped.
 */
class ZipDownloadCallback implements FileDownloader.DownloadListener2 {
    final WebViewCacheCore core;
    final String tempPath;
    final WebCacheConfig config;
    final String zipPath;
    final String configPath;

    ZipDownloadCallback(WebViewCacheCore core, String tempPath, WebCacheConfig config, String zipPath, String configPath) {
        this.core = core;
        this.tempPath = tempPath;
        this.config = config;
        this.zipPath = zipPath;
        this.configPath = configPath;
    }

    @Override
    public void onProgress(long max, long progress, long readAdd) {
    }

    @Override
    public void onComplete() {
        File temp = new File(tempPath);
        try {
            new ZipFile(temp).close();
            if (!temp.renameTo(new File(zipPath))) {
                throw new IOException("cannot move " + tempPath);
            }
            FileUtils.copyStreamToFile(new ByteArrayInputStream(config.toJsonString().getBytes(StandardCharsets.UTF_8)), new File(configPath));
        } catch (IOException e) {
            temp.delete();
            onFailed(e.getMessage());
            return;
        }
        installed();
    }

    void installed() {
        Analytics.customEvent("web_res_download_success");
        core.refresh();
        core.cleanSilentVersionsExcept(config.getUrlPrefVersion());
    }

    @Override
    public void onFailed(String errorMsg) {
        new File(tempPath).delete();
        LogUtils.e("WebViewCacheCore", "web package " + config.getUrlPrefVersion() + " not installed: " + errorMsg);
    }
}
