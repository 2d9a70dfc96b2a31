/*
 * Load result handler owned by a ReloadButtonClickListener, which it uses to reach the activity.
 * Success shows the ad view with its close icon; failure puts the native reload layout back and
 * reports.
 */
package com.quadator.interact;

import com.quadator.common.util.PreloadWebView;
import com.galvono.MopubAdTracker;

class ReloadWebViewListener implements PreloadWebView.LoadWebView {
    final ReloadButtonClickListener reloadListener;

    ReloadWebViewListener(ReloadButtonClickListener reloadButtonListener) {
        this.reloadListener = reloadButtonListener;
    }

    @Override
    public void failed(String url, String requestId) {

        MopubAdTracker.logError(reloadListener.activity.TAG + " reloadwebview error");
        // Restores the reload layout so the user can try again, and the null check skips only this
        // step.
        if(this.reloadListener.activity.reloadInteractView != null) {
            this.reloadListener.activity.fl_rootView.removeAllViews();
            this.reloadListener.activity.fl_rootView.addView(this.reloadListener.activity.reloadInteractView, this.reloadListener.activity.param);
        }

        if(this.reloadListener.activity.mListener != null) {
            this.reloadListener.activity.mListener.interactAdDidFailToShow(this.reloadListener.activity.gameEntry, this.reloadListener.activity.adInfo);
        }

        MopubAdTracker.reportFailLoadInteractAd(this.reloadListener.activity.adType, this.reloadListener.activity.adUnitId, this.reloadListener.activity.gameEntry, this.reloadListener.activity.adResponse, url, requestId);
    }

    @Override
    public void successful(String requestId) {
        // Relies on the activity's interactAdWebView being set before this callback runs.
        this.reloadListener.activity.interactAdWebViewLoadSuccess(requestId);
    }
}
