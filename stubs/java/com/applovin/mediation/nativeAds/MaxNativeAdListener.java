/* Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, whose ads come from AppLovin's servers, out of reach here): only the members the project calls. */
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/** Hears a native ad's load and clicks; each callback does nothing unless overridden. */
public abstract class MaxNativeAdListener {

    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
    }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }

    public void onNativeAdClicked(MaxAd ad) {
    }
}
