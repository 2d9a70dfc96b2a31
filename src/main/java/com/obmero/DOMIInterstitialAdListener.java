package com.obmero;

import com.base.IPublic;

/**
 * Interstitial events, each keyed by the game entry that asked for the ad.
 */
public interface DOMIInterstitialAdListener extends IPublic {

    void onInterstitialLoaded(String gameEntry, DomiAdInfo adInfo);

    void onInterstitialFailed(String gameEntry, int errorCode, String errorMessage);

    void onInterstitialShown(String gameEntry, DomiAdInfo adInfo);

    void onInterstitialClicked(String gameEntry, DomiAdInfo adInfo);

    void onInterstitialDismissed(String gameEntry, DomiAdInfo adInfo);
}
