/*
 * Runnable that asks ImodInterstitial to show the interstitial for its placement id, unless
 * DOMISDK.useUpltv is true.
 */
package com.obmero;

import com.quadator.mobileads.ImodInterstitial;

final class InterstitialTask implements Runnable{
    final String placementId;
    InterstitialTask(String placementId){
        this.placementId = placementId;
    }
    @Override
    public void run() {
        if(DOMISDK.useUpltv)return;
        ImodInterstitial.ShowInterstitial(placementId);
    }
}
