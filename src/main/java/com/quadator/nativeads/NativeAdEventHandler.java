/*
 * Routes events of a native ad cached for one ad unit to the game: impressions and clicks go to
 * the static game listener with the entry last set to show that unit, and a close removes the ad
 * window through the manager. Lookups happen at event time, so nothing happens when the unit has
 * no ImodNative.
 */
package com.quadator.nativeads;

import android.view.View;

import com.obmero.DomiSDKNativeAdListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class NativeAdEventHandler implements NativeAd.ImodNativeEventListener {
    final NativeCacheLoadListener owner;

    NativeAdEventHandler(NativeCacheLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onImpression(View view) {
        ImodNative imodNative = JDNativeManager.imodNativeMap.get(owner.adUnitId);
        DomiSDKNativeAdListener mGameListener = ImodNative.mGameListener;
        if (mGameListener != null && imodNative != null) {
            mGameListener.onNativeAdDidShown(imodNative.getCurrentTryToShowGameEntry());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        ImodNative imodNative = JDNativeManager.imodNativeMap.get(owner.adUnitId);
        DomiSDKNativeAdListener mGameListener = ImodNative.mGameListener;
        if (mGameListener != null && imodNative != null) {
            mGameListener.onNativeAdClicked(imodNative.getCurrentTryToShowGameEntry());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onClose(View view) {
        ImodNative imodNative = JDNativeManager.imodNativeMap.get(owner.adUnitId);
        if (imodNative != null) {
            // Passing false lets the close task report the dismissal to the game.
            JDNativeManager.closeTargetAdUnit(imodNative.getCurrentTryToShowGameEntry(), false);
        }
    }
}
