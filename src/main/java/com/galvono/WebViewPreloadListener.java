package com.galvono;

import com.quadator.common.util.PreloadWebView;

/**
 * 互动重新加载页预加载结束后，再预加载互动加载页，使加载页位于缓存栈顶
 */
final class WebViewPreloadListener implements PreloadWebView.LoadWebView {

    @Override
    public void failed(String url, String data) {
        MopubAdTracker.logError("JDAdMasterManager---interactReloadURL preload failed:" + data);
        next();
    }

    @Override
    public void successful(String url) {
        MopubAdTracker.logInfo("JDAdMasterManager---interactReloadURL preloaded");
        next();
    }

    private void next() {
        PreloadWebView.getInstance().removeLoadWebViewListener(this);
        AdMasterManager.preloadInteractPage(AdMasterManager.appContext);
    }
}
