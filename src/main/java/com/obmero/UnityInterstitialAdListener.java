/*
 * Load and fail events are ignored, so Unity hears from an interstitial only once it is shown.
 * Each remaining event sends its JSON to the "MopubManager" GameObject, built by
 * DOMISDK.adInfoToJsonStr from two inputs: the entry the interstitial is currently trying to show,
 * and the ad info MopubAdTracker reads from the interstitial's last ad response.
 */
package com.obmero;

import com.quadator.mobileads.ImodErrorCode;
import com.quadator.mobileads.ImodInterstitial;
import com.galvono.MopubAdTracker;
import com.unity3d.player.UnityPlayer;

/**
 * Forwards interstitial show, click and dismiss events to Unity.
 */
final class UnityInterstitialAdListener implements ImodInterstitial.InterstitialAdListener {
    private static final String GAMEOBJECECTNAME = "MopubManager";


    /**
     * Left empty on purpose of scope: loading and failure produce no Unity message here, so any
     * load result must reach Unity some other way.
     */
    @Override
    public void onInterstitialLoaded(ImodInterstitial interstitial) {

    }

    @Override
    public void onInterstitialFailed(ImodInterstitial interstitial, ImodErrorCode errorCode) {

    }

    @Override
    public void onInterstitialShown(ImodInterstitial interstitial) {
        // The three forwarding methods differ only in the Unity method name:
        // interstitialDidAppear, interstitialDidReceiveTap and interstitialDidDisappear.
        UnityPlayer.UnitySendMessage(GAMEOBJECECTNAME, "interstitialDidAppear",   DOMISDK.adInfoToJsonStr(interstitial.getCurrentTryToShowGameEntry(),MopubAdTracker.getAdInfo(interstitial.getLastAdResponse())));

    }

    @Override
    public void onInterstitialClicked(ImodInterstitial interstitial) {
        UnityPlayer.UnitySendMessage(GAMEOBJECECTNAME, "interstitialDidReceiveTap", DOMISDK.adInfoToJsonStr(interstitial.getCurrentTryToShowGameEntry(),MopubAdTracker.getAdInfo(interstitial.getLastAdResponse())));

    }

    @Override
    public void onInterstitialDismissed(ImodInterstitial interstitial) {
        UnityPlayer.UnitySendMessage(GAMEOBJECECTNAME, "interstitialDidDisappear", DOMISDK.adInfoToJsonStr(interstitial.getCurrentTryToShowGameEntry(),MopubAdTracker.getAdInfo(interstitial.getLastAdResponse())));

    }
}
