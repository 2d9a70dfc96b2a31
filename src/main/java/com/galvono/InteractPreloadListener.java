package com.galvono;

import android.content.Context;

import com.quadator.common.util.PreloadWebView;

/**
 * 互动加载页预加载结果
 */
final class InteractPreloadListener implements PreloadWebView.LoadWebView {

    InteractPreloadListener(Context context) {
    }

    @Override
    public void failed(String url, String data) {
        MopubAdTracker.logError("JDAdMasterManager---interactLoadURL preload failed:" + data);
        PreloadWebView.getInstance().removeLoadWebViewListener(this);
    }

    @Override
    public void successful(String url) {
        MopubAdTracker.logInfo("JDAdMasterManager---interactLoadURL preloaded");
        PreloadWebView.getInstance().removeLoadWebViewListener(this);
    }
}
