/*
 * Ad callback that reports the end of a native ad back to React Native through the owning task's
 * CallbackInvoker. Closing sends code 0 and failure sends code -1, both in the second argument
 * with a null first argument. Shown, loaded and view-added events do nothing.
 */
package com.welsatra.card.vip.reactnative.ads;

import android.view.View;

import androidx.annotation.NonNull;

import com.obmero.ad.callback.NativeAdCallback;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

class AdsListenerAdapter implements NativeAdCallback {

    final NativeAdLoadTask outer;

    AdsListenerAdapter(NativeAdLoadTask outer) {
        this.outer = outer;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onClose() {
        WritableMap result = Arguments.createMap();
        result.putInt("code", 0);
        outer.callback.invokeCallback(null, result);
    }

    @Override
    public void onFailed(@NonNull String reason) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", -1);
        outer.callback.invokeCallback(null, result);
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onAdViewAdded(@NonNull View target) {
    }
}
