package com.welsatra.card.vip.webcache;

import com.welsatra.card.vip.net.bean.WebCacheConfig;
import com.welsatra.card.vip.util.CommonUtils;
import com.ralradex.base.common.runtime.FileUtils;

import java.io.File;

/**
 * Looks at one silently downloaded version: an unfinished one, or one no newer than the installed
 * version, is removed; the newest other one is the silent version waiting to be installed.
 */
class VersionDirCleaner implements WebViewCacheCore.VersionConsumer {
    final WebViewCacheCore core;

    VersionDirCleaner(WebViewCacheCore core) {
        this.core = core;
    }

    @Override
    public void accept(String version) {
        WebCacheConfig config = OldVersionCleaner.readConfig(version, core.getSilentConfigPath(version), core.getSilentZipPath(version));
        if (config == null) {
            return;
        }
        if (CommonUtils.compareVersion(version, core.getCachedVersion()) <= 0) {
            FileUtils.delete(new File(core.getSilentConfigPath(version)).getParentFile());
            return;
        }
        if (CommonUtils.compareVersion(version, core.getSilentVersion()) > 0) {
            core.silentConfig = config;
        }
    }
}
