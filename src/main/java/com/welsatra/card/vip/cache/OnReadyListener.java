/*
 * Callback that WeakCallbackCache holds weakly and invokes at most once for each registration.
 */
package com.welsatra.card.vip.cache;

public interface OnReadyListener {
    void onReady();
}
