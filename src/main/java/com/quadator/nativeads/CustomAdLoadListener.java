/*
 * Handles the result of a custom native load for one game entry and placement. On success with a
 * rendered view it hands the view to the game's custom listener, stores the third-party info under
 * the current ad unit, reports the load and attaches a CustomAdEventListener for later events;
 * with no view, or on failure, the game is told the load failed.
 */
package com.quadator.nativeads;

import android.view.View;

import com.obmero.DomiSDKNativeCustomAdListener;
import com.quadator.network.AdResponse;
import com.galvono.JDThirdPartyAdInfo;
import com.galvono.MopubAdTracker;

import java.util.HashMap;

final class CustomAdLoadListener implements ImodNative.ImodNativeNetworkListener {
    final String gameEntry;
    final String placementId;

    CustomAdLoadListener(String gameEntry, String placementId) {
        this.gameEntry = gameEntry;
        this.placementId = placementId;
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd, JDThirdPartyAdInfo jdThirdPartyAdInfo) {
        View safelyRenderedNativeAdView = nativeAd.getBaseNativeAd().getNativeAdView();
        // A load with no view counts as a failure to the game, with code -1, and nothing is stored
        // or reported.
        if (safelyRenderedNativeAdView == null) {
            DomiSDKNativeCustomAdListener listener = ImodNative.mGameListenerCustom;
            if (listener != null) {
                listener.onNativeAdLoadFail(this.gameEntry, "view is empty", -1);
                return;
            }
            return;
        }
        DomiSDKNativeCustomAdListener listener = ImodNative.mGameListenerCustom;
        if (listener != null) {
            listener.onNativeAdLoadSuccess(this.gameEntry, safelyRenderedNativeAdView, this.placementId);
        }
        // The shared map is created on first success, so it may be null before any ad has loaded.
        if (JDNativeManager.thirdPartyAdInfoMap == null) {
            JDNativeManager.thirdPartyAdInfoMap = new HashMap<>();
        }
        JDNativeManager.thirdPartyAdInfoMap.put(JDNativeManager.currentAdUnitId, jdThirdPartyAdInfo);
        AdResponse adResponse = nativeAd.getAdResponse(jdThirdPartyAdInfo);
        adResponse.setGameEntry(this.gameEntry);
        MopubAdTracker.reportSuccLoadAd("native", JDNativeManager.customAdUnitId, adResponse);
        nativeAd.setImodNativeEventListener(new CustomAdEventListener(this, nativeAd, jdThirdPartyAdInfo));
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        MopubAdTracker.reportFailLoadAdWithError("native", JDNativeManager.customAdUnitId, errorCode, 1);
        DomiSDKNativeCustomAdListener listener = ImodNative.mGameListenerCustom;
        if (listener != null) {
            listener.onNativeAdLoadFail(this.gameEntry, errorCode.toString(), errorCode.getIntCode());
        }
        MopubAdTracker.logError("JDNativeManager--customLoad failed");
    }
}
