/*
 * Load result handler for the native loading path. Success shows the ad view; failure notifies the
 * listener, reports the failure and swaps in the native reload layout.
 */
package com.quadator.interact;

import com.quadator.common.util.PreloadWebView;
import com.galvono.MopubAdTracker;

class NativeLoadWebViewListener implements PreloadWebView.LoadWebView {
    final JDInteractWebView activity;

    NativeLoadWebViewListener(JDInteractWebView activity) {
        this.activity = activity;
    }

    @Override
    public void failed(String url, String requestId) {
        MopubAdTracker.logInfo(this.activity.TAG + " addNativeLoadView interactReloadURL 预加载失败");
        if (this.activity.mListener != null) {
            this.activity.mListener.interactAdDidFailToShow(this.activity.gameEntry, this.activity.adInfo);
        }

        MopubAdTracker.reportFailLoadInteractAd(this.activity.adType, this.activity.adUnitId, this.activity.gameEntry, this.activity.adResponse, url, requestId);
        this.activity.addNativeReloadView();
    }

    @Override
    public void successful(String requestId) {
        // The request id is passed on for the success and navigation reports.
        this.activity.interactAdWebViewLoadSuccess(requestId);
    }
}
