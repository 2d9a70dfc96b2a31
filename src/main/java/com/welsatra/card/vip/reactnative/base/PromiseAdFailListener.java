/*
 * Splash ad listener that resolves a React Native promise with "success" on close and "fail" on
 * failure, ignoring the failure message. Loaded and shown events leave it pending.
 */
package com.welsatra.card.vip.reactnative.base;

import androidx.annotation.Nullable;

import com.obmero.ad.callback.SplashAdListener;
import com.facebook.react.bridge.Promise;

/**
 * 将广告结果回传给 Promise
 */
class PromiseAdFailListener implements SplashAdListener {
    final RNBaseReactModule module;
    final Promise promise;

    PromiseAdFailListener(RNBaseReactModule module, Promise p) {
        this.module = module;
        promise = p;
    }

    @Override
    public void onClose() {
        promise.resolve("success");
    }

    @Override
    public void onFailed(@Nullable String message) {
        // As with close, failure resolves the promise; it is never rejected here.
        promise.resolve("fail");
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onShown() {
    }

}
