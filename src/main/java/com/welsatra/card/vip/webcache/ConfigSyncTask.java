package com.welsatra.card.vip.webcache;

import android.content.Context;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.net.bean.WebCacheConfig;
import com.welsatra.card.vip.net.bean.WebCacheUpdateResp;
import com.welsatra.card.vip.util.CommonUtils;

/**
 * Acts on the check made at start: a newer version is installed (from its silent download when
 * there is one, else downloaded), or fetched silently for a later start. Without a newer version
 * and without a ready cache, the package the app ships with is used.
 */
class ConfigSyncTask implements WebViewCacheCore.UpdateCallback {
    final WebViewCacheCore core;

    ConfigSyncTask(WebViewCacheCore core) {
        this.core = core;
    }

    @Override
    public void onUpdateResult(WebCacheUpdateResp resp) {
        WebCacheConfig config = resp == null ? null : resp.getConfig();
        if (resp != null) {
            core.redirectSchemes = resp.getRedirectSchemes();
        }
        if (config == null || CommonUtils.compareVersion(config.getUrlPrefVersion(), core.getCachedVersion()) <= 0) {
            if (!core.isCacheReady()) {
                core.copyFromAssets();
                core.refresh();
            }
            return;
        }
        Context context = BcBuyApplication.getContext();
        String version = config.getUrlPrefVersion();
        if (resp.isSilent()) {
            if (CommonUtils.compareVersion(version, core.getSilentVersion()) > 0) {
                core.saveSilentVersion(context, version);
                core.downloadSilent(config);
            }
            return;
        }
        core.pendingVersion = version;
        core.saveVersion(context, version);
        core.installOrDownload(config);
    }
}
