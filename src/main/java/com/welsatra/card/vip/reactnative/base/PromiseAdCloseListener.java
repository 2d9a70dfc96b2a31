/*
 * Ad lifecycle listener that resolves a React Native promise with "success" when the ad closes and
 * "fail" when it fails; loading leaves the promise pending.
 */
package com.welsatra.card.vip.reactnative.base;

import com.obmero.ad.callback.AdLifecycleListener;
import com.facebook.react.bridge.Promise;

/**
 * 将广告结果回传给 Promise
 */
class PromiseAdCloseListener implements AdLifecycleListener {
    final RNBaseReactModule module;
    final Promise promise;

    PromiseAdCloseListener(RNBaseReactModule module, Promise p) {
        this.module = module;
        promise = p;
    }

    @Override
    public void onClose() {
        promise.resolve("success");
    }

    @Override
    public void onFailed() {
        // Failure also resolves rather than rejects, so JavaScript must check the returned string.
        promise.resolve("fail");
    }

    @Override
    public void onLoaded() {
    }
}
