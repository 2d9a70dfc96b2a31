package com.quadator.mobileads;

import android.view.View;

import com.galvono.JDThirdPartyAdInfo;

/**
 * Internal extension of {@code CustomEventBanner.CustomEventBannerListener}
 * with expand and auto-refresh callbacks.
 */
public interface InternalCustomEventBannerListener extends CustomEventBanner.CustomEventBannerListener {
    /**
     * Implementers receive all banner callbacks through this one listener: load with view and
     * third-party info, failure with an error code, then clicks.
     */
    @Override
    public void onBannerLoaded(final View bannerView, JDThirdPartyAdInfo thirdPartyAdInfo);

    @Override
    public void onBannerFailed(ImodErrorCode errorCode);

    /**
     * Notifies that the user clicked the loaded advertisement.
     */
    @Override
    public void onBannerClicked(JDThirdPartyAdInfo thirdPartyAdInfo);

    public void onBannerExpanded();

    @Override
    public void onBannerCollapsed();

    void onPauseAutoRefresh();

    void onResumeAutoRefresh();
}
