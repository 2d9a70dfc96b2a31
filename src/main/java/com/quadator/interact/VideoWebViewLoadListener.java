/*
 * Preload result handler for the ad page that opens after a video. Both outcomes report against
 * interact's ad response, and failure asks the preloader for the stored page again.
 */
package com.quadator.interact;

import androidx.annotation.RequiresApi;

import com.quadator.common.util.PreloadWebView;
import com.galvono.MopubAdTracker;

class VideoWebViewLoadListener implements PreloadWebView.LoadWebView {
    final ImodVideoInteract interact;
    /**
     * Ad page address; failed receives its own url argument, which shadows this field.
     */
    final String url;

    VideoWebViewLoadListener(ImodVideoInteract interact, String url) {
        this.interact = interact;
        this.url = url;
    }

    @Override
    @RequiresApi(
            api = 17
    )
    public void failed(String url, String requestId) {
        MopubAdTracker.logInfo("ImodVideoInteract-- preload interactWebView is failed:" + requestId);
        MopubAdTracker.reportFailLoadInteractAd(this.interact.adResponse.getAdType(), this.interact.adResponse.getAdUnitId(), this.interact.adResponse.getGameEntry(), this.interact.adResponse, url, requestId);
        // Requests a web view of the stored address once more, and the returned view is not kept
        // here.
        PreloadWebView.getInstance().getWebView(this.url, this.interact, true);
    }

    @Override
    @RequiresApi(
            api = 17
    )
    public void successful(String requestId) {
        MopubAdTracker.logInfo("ImodVideoInteract-- preload interactWebView is successful");
        MopubAdTracker.reportSuccLoadInteractAd(this.interact.adResponse.getAdType(), this.interact.adResponse.getAdUnitId(), this.interact.adResponse.getGameEntry(), this.interact.adResponse, requestId);
        // The navigation report marks the stored address as the ORIGIN hop, with the request id
        // last.
        MopubAdTracker.reportInteractNavigation(this.interact.adResponse.getAdType(), this.interact.adResponse.getAdUnitId(), this.interact.adResponse.getGameEntry(), this.interact.adResponse, this.url, PreloadWebView.NavType.ORIGIN.toString(), requestId);
    }
}
