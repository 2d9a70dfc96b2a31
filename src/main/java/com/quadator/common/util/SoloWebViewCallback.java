package com.quadator.common.util;

import com.quadator.interact.JSCallBackListener;
import com.galvono.MopubAdTracker;

/**
 * Forwards JS close and reload callbacks to the owning PreloadWebView's listener.
 */
class SoloWebViewCallback implements JSCallBackListener {

    final PreloadWebView.SoloWebView view;

    SoloWebViewCallback(PreloadWebView.SoloWebView view) {
        this.view = view;
    }

    /**
     * The event is logged first and goes no further when no reLoadCallBack is set. The listener is
     * read on every call.
     */
    @Override
    public void onClose() {
        MopubAdTracker.logInfo(view.preloadWebView.tag + " callback onClose");
        if (view.preloadWebView.reLoadCallBack != null) {
            view.preloadWebView.reLoadCallBack.onClose();
        }
    }

    @Override
    public void onReload() {
        MopubAdTracker.logInfo(view.preloadWebView.tag + " callback onReload");
        if (view.preloadWebView.reLoadCallBack != null) {
            view.preloadWebView.reLoadCallBack.onReload();
        }
    }
}
