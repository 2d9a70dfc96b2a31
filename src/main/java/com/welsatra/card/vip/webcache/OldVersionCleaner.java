package com.welsatra.card.vip.webcache;

import com.welsatra.card.vip.net.bean.WebCacheConfig;
import com.welsatra.card.vip.util.CommonUtils;
import com.ralradex.base.common.runtime.FileUtils;

import java.io.File;

/**
 * Looks at one installed version: one left unfinished (no zip, or no config of that version) is
 * removed; the newest complete one becomes the version in use.
 */
class OldVersionCleaner implements WebViewCacheCore.VersionConsumer {
    final WebViewCacheCore core;

    OldVersionCleaner(WebViewCacheCore core) {
        this.core = core;
    }

    @Override
    public void accept(String version) {
        WebCacheConfig config = readConfig(version, core.getConfigPath(version), core.getZipPath(version));
        if (config == null) {
            return;
        }
        if (CommonUtils.compareVersion(version, core.usingConfig.getUrlPrefVersion()) > 0) {
            core.usingConfig = config;
        }
        if (CommonUtils.compareVersion(version, core.cachedConfig.getUrlPrefVersion()) > 0) {
            core.cachedConfig = config;
        }
    }

    /**
     * A version folder's config when the folder is complete; else the folder is deleted and null
     * returned. A name that is no version (digits and dots) throws NumberFormatException.
     */
    static WebCacheConfig readConfig(String version, String configPath, String zipPath) {
        for (String part : version.split("\\.")) {
            Integer.parseInt(part);
        }
        File configFile = new File(configPath);
        WebCacheConfig config = null;
        try {
            config = WebCacheConfig.createWebCacheConfig(FileUtils.readFileToString(configFile));
        } catch (Exception e) {
            // no config: an unfinished version
        }
        if (config == null || !version.equals(config.getUrlPrefVersion()) || !new File(zipPath).isFile()) {
            FileUtils.delete(configFile.getParentFile());
            return null;
        }
        return config;
    }
}
