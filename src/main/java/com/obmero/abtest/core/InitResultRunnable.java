/*
 * Runs on the main thread and tells the init callback whether online parameters have been saved;
 * the sdk argument is not kept.
 */
package com.obmero.abtest.core;

import com.obmero.abtest.DomiABTestInitCallback;
import com.obmero.abtest.sdk.task.CacheManager;

class InitResultRunnable implements Runnable {

    final DomiABTestInitCallback callback;

    InitResultRunnable(ABTestSdk sdk, DomiABTestInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onInitResult(CacheManager.isCacheLoaded());
    }

}
