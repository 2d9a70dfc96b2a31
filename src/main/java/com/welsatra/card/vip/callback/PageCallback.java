/*
 * Declares paired no-argument callbacks, onStart and onStop, with no return values.
 */
package com.welsatra.card.vip.callback;

public interface PageCallback {

    void onStart();

    void onStop();
}
