/*
 * Video ad listener that resolves a React Native promise with "fail" or "success" when playback
 * fails or completes.
 */
package com.welsatra.card.vip.reactnative.base;

import com.obmero.ad.callback.VideoAdListener;
import com.facebook.react.bridge.Promise;

/**
 * 将广告结果回传给 Promise
 */
class PromiseAdListener implements VideoAdListener {
    final RNBaseReactModule module;
    final Promise promise;

    PromiseAdListener(RNBaseReactModule module, Promise p) {
        this.module = module;
        promise = p;
    }

    @Override
    public void onFail() {
        // Failure resolves with a string instead of rejecting, so callers tell the outcomes apart
        // by value.
        promise.resolve("fail");
    }

    @Override
    public void onComplete() {
        promise.resolve("success");
    }

    /**
     * Start, pause and resume leave the promise pending.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

}
