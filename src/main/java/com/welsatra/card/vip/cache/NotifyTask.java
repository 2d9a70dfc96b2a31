/*
 * Runnable that WeakCallbackCache.fire hands to ThreadUtils.runOnMainThread, so that a listener's
 * onReady call is made when the main thread runs it.
 */
package com.welsatra.card.vip.cache;

class NotifyTask implements Runnable {

    final WeakCallbackCache cache;
    final OnReadyListener callback;

    NotifyTask(WeakCallbackCache cache, OnReadyListener callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onReady();
    }
}
