package com.welsatra.card.vip.webcache;

import com.welsatra.card.vip.net.bean.WebCacheConfig;
import com.welsatra.card.vip.util.CommonUtils;
import com.ralradex.base.common.runtime.FileUtils;

import java.io.File;

/**
 * Looks at one installed version: the newest complete one (its zip, and its config of that
 * version) becomes the version in use, and a complete one older than that is removed. One still
 * downloading, or left unfinished, is passed over; an install removes it with the other versions.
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
        } else if (CommonUtils.compareVersion(version, core.usingConfig.getUrlPrefVersion()) < 0) {
            FileUtils.delete(new File(core.getConfigPath(version)).getParentFile());
            return;
        }
        if (CommonUtils.compareVersion(version, core.cachedConfig.getUrlPrefVersion()) > 0) {
            core.cachedConfig = config;
        }
    }

    /**
     * A version folder's config when the folder is complete, else null. A name that is no version
     * (digits and dots) throws NumberFormatException.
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
            return null;
        }
        return config;
    }
}
