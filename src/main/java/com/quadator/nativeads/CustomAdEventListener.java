/*
 * Relays the click, close and impression events of one custom-loaded native ad to the game's
 * static custom listener, tagged with the game entry and placement of the load listener that
 * created it. With no listener registered the game hears nothing, but click tracking and the close
 * report still happen.
 */
package com.quadator.nativeads;

import android.view.View;

import com.obmero.DomiSDKNativeCustomAdListener;
import com.galvono.JDThirdPartyAdInfo;
import com.galvono.MopubAdTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CustomAdEventListener implements NativeAd.ImodNativeEventListener {
    final CustomAdLoadListener parent;
    final NativeAd nativeAd;
    final JDThirdPartyAdInfo adInfo;

    CustomAdEventListener(CustomAdLoadListener parent, NativeAd nativeAd, JDThirdPartyAdInfo adInfo) {
        this.parent = parent;
        this.nativeAd = nativeAd;
        this.adInfo = adInfo;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        DomiSDKNativeCustomAdListener mGameListenerCustom = ImodNative.mGameListenerCustom;
        if (mGameListenerCustom != null) {
            mGameListenerCustom.onNativeAdClicked(parent.gameEntry, parent.placementId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onClose(View view) {
        DomiSDKNativeCustomAdListener mGameListenerCustom = ImodNative.mGameListenerCustom;
        if (mGameListenerCustom != null) {
            mGameListenerCustom.onNativeAdDismissed(parent.gameEntry, view, parent.placementId);
        }
        // The close report uses the manager's current ad unit id as read at close time, and builds
        // the response from the third-party info captured at load.
        MopubAdTracker.reportClosePlayAd("native", JDNativeManager.currentAdUnitId, parent.gameEntry, nativeAd.getAdResponse(adInfo));
    }

    @Override
    public void onImpression(View view) {
        DomiSDKNativeCustomAdListener mGameListenerCustom = ImodNative.mGameListenerCustom;
        if (mGameListenerCustom != null) {
            mGameListenerCustom.onNativeAdDidShown(parent.gameEntry, parent.placementId);
        }
    }
}
