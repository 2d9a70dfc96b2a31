package com.welsatra.card.vip.webcache;

import com.welsatra.card.vip.net.bean.WebCacheConfig;

/**
 * Keeps a silently downloaded version for a later install, in place of other silent versions.
 */
class SilentDownloadCallback extends ZipDownloadCallback {

    SilentDownloadCallback(WebViewCacheCore core, String tempPath, WebCacheConfig config, String zipPath, String configPath) {
        super(core, tempPath, config, zipPath, configPath);
    }

    @Override
    void installed() {
        core.silentConfig = config;
        core.cleanVersionsExcept(config.getUrlPrefVersion());
    }
}
