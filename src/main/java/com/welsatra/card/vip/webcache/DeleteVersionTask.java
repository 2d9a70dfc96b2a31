package com.welsatra.card.vip.webcache;

import com.ralradex.base.common.runtime.FileUtils;

import java.io.File;

/**
 * Removes a silently downloaded version other than the one to keep.
 */
class DeleteVersionTask implements WebViewCacheCore.VersionConsumer {
    final WebViewCacheCore core;
    final String keep;

    DeleteVersionTask(WebViewCacheCore core, String keep) {
        this.core = core;
        this.keep = keep;
    }

    @Override
    public void accept(String version) {
        for (String part : version.split("\\.")) {
            Integer.parseInt(part);
        }
        if (!version.equals(keep)) {
            FileUtils.delete(new File(core.getSilentConfigPath(version)).getParentFile());
        }
    }
}
