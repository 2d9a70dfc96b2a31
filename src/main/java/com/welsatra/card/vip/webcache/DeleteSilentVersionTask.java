package com.welsatra.card.vip.webcache;

import com.ralradex.base.common.runtime.FileUtils;

import java.io.File;

/**
 * Removes an installed version other than the one to keep, once a newer one (downloaded or
 * silently fetched) is installed.
 */
class DeleteSilentVersionTask implements WebViewCacheCore.VersionConsumer {
    final WebViewCacheCore core;
    final String keep;

    DeleteSilentVersionTask(WebViewCacheCore core, String keep) {
        this.core = core;
        this.keep = keep;
    }

    @Override
    public void accept(String version) {
        for (String part : version.split("\\.")) {
            Integer.parseInt(part);
        }
        if (!version.equals(keep)) {
            FileUtils.delete(new File(core.getConfigPath(version)).getParentFile());
        }
    }
}
