/*
 * Caches a loaded native ad's view under its ad unit for a later show, records its third-party
 * info, reports the load and attaches a NativeAdEventHandler; failures are only reported.
 */
package com.quadator.nativeads;

import android.view.View;

import com.galvono.JDThirdPartyAdInfo;
import com.galvono.MopubAdTracker;

import java.util.HashMap;

final class NativeCacheLoadListener implements ImodNative.ImodNativeNetworkListener {
    final String adUnitId;

    NativeCacheLoadListener(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd, JDThirdPartyAdInfo jdThirdPartyAdInfo) {
        View nativeAdViewSafely = nativeAd.getBaseNativeAd().getNativeAdView();
        // Without a rendered view nothing is cached or reported, so a later show for this unit
        // finds no cache.
        if (nativeAdViewSafely == null) {
            MopubAdTracker.logError("JDNativeManager---Fail to loadNativeAd---NativeAdView is not cached");
            return;
        }
        // A new load for the same unit replaces the previously cached view.
        JDNativeManager.nativeAdViewMap.put(this.adUnitId, nativeAdViewSafely);
        MopubAdTracker.logInfo("JDNativeManager--cacheMap--request");
        if (JDNativeManager.thirdPartyAdInfoMap == null) {
            JDNativeManager.thirdPartyAdInfoMap = new HashMap<>();
        }
        JDNativeManager.thirdPartyAdInfoMap.put(this.adUnitId, jdThirdPartyAdInfo);
        MopubAdTracker.reportSuccLoadAd("native", this.adUnitId, nativeAd.getAdResponse(jdThirdPartyAdInfo));
        nativeAd.setImodNativeEventListener(new NativeAdEventHandler(this));
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        MopubAdTracker.reportFailLoadAdWithError("native", this.adUnitId, errorCode, 1);
    }
}
