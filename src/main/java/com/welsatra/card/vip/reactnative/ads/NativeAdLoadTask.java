/*
 * Main-thread job that clears the target ViewGroup and asks AdManager to show a native ad for the
 * given entrance and ad type inside it. An AdsListenerAdapter relays close or failure back to the
 * JS callback.
 */
package com.welsatra.card.vip.reactnative.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.welsatra.card.vip.reactnative.base.CallbackInvoker;
import com.obmero.ad.manager.AdManager;

class NativeAdLoadTask implements Runnable {

    final ViewGroup container;
    final String entranceName;
    final String adsType;
    final CallbackInvoker callback;
    final RNAdsReactModule module;

    NativeAdLoadTask(RNAdsReactModule module, ViewGroup container,
                     String entranceName, String adsType,
                     CallbackInvoker callback) {
        this.module = module;
        this.container = container;
        this.entranceName = entranceName;
        this.adsType = adsType;
        this.callback = callback;
    }

    @Override
    public void run() {
        Log.e("testRN", "loadAndShowNative 1");
        Object tag = container.getTag();
        // Clears earlier children before showNativeAd places the new ad in the container.
        container.removeAllViews();
        Log.e("testRN", "loadAndShowNative 2");
        // The container's context is cast to Activity, so the cached view must have been created
        // with an Activity context or the cast throws.
        AdManager.instance.showNativeAd(entranceName, adsType, 0, container,
                (Activity) container.getContext(), new AdsListenerAdapter(NativeAdLoadTask.this));
    }
}
