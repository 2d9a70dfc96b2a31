/*
 * Relays three interstitial events (shown, clicked, dismissed) from the ImodInterstitial SDK to
 * Cocos through DOMISDK.listener. Each is sent as an event name plus a JSON string that
 * DOMISDK.adInfoToJsonStr builds from the current game entry and the ad info of the last ad
 * response. Load and failure events are ignored, and nothing is sent while DOMISDK.listener is
 * null.
 */
package com.obmero;

import com.quadator.mobileads.ImodErrorCode;
import com.quadator.mobileads.ImodInterstitial;
import com.galvono.LoginManager;

// Forwards interstitial events to Cocos
final class CocosInterstitialListener implements ImodInterstitial.InterstitialAdListener{

    @Override
    public void onInterstitialClicked(ImodInterstitial imodInterstitial) {
        if(DOMISDK.listener!=null){
            DOMISDK.listener.callBackToCocos("interstitialDidReceiveTap",
                    DOMISDK.adInfoToJsonStr(imodInterstitial.getCurrentTryToShowGameEntry(), LoginManager.getAdInfo(imodInterstitial.getLastAdResponse())));
        }
    }

    @Override
    public void onInterstitialDismissed(ImodInterstitial imodInterstitial) {
        if(DOMISDK.listener!=null){
            DOMISDK.listener.callBackToCocos("interstitialDidDisappear",
                    DOMISDK.adInfoToJsonStr(imodInterstitial.getCurrentTryToShowGameEntry(), LoginManager.getAdInfo(imodInterstitial.getLastAdResponse())));
        }
    }

    /**
     * Failures produce no Cocos callback at all.
     */
    @Override
    public void onInterstitialFailed(ImodInterstitial imodInterstitial, ImodErrorCode errorCode) {

    }

    @Override
    public void onInterstitialLoaded(ImodInterstitial imodInterstitial) {

    }

    @Override
    public void onInterstitialShown(ImodInterstitial imodInterstitial) {
        if(DOMISDK.listener!=null){
            DOMISDK.listener.callBackToCocos("interstitialDidAppear",
                    DOMISDK.adInfoToJsonStr(imodInterstitial.getCurrentTryToShowGameEntry(), LoginManager.getAdInfo(imodInterstitial.getLastAdResponse())));
        }
    }
}
