/*
 * Main-thread runnable that delivers one parameter read by calling readParam when it runs, so the
 * result reflects the cache at that moment and falls back to the stored default.
 */
package com.obmero.abtest.core;

import com.obmero.abtest.DomiABTestReceivedDataCallback;

class ReceivedDataRunnable implements Runnable {

    final ABTestSdk sdk;
    final DomiABTestReceivedDataCallback callback;
    final String key;
    final Object data;

    ReceivedDataRunnable(ABTestSdk sdk, DomiABTestReceivedDataCallback callback, String key, Object data) {
        this.sdk = sdk;
        this.callback = callback;
        this.key = key;
        this.data = data;
    }

    @Override
    public void run() {
        callback.onResult(sdk.readParam(key, data));
    }
}
