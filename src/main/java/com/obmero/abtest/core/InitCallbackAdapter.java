/*
 * Bridges task completion to the init callback: success, failure and timeout all post the same
 * callback, so the caller tells them apart only through the loaded flag that InitResultRunnable
 * passes.
 */
package com.obmero.abtest.core;

import com.obmero.abtest.DomiABTestInitCallback;
import com.obmero.abtest.log.Logger;
import com.obmero.abtest.sdk.task.BaseOnlineParamsTask;

/**
 * BaseOnlineParamsTask 任务的监听者
 *
 */
class InitCallbackAdapter implements BaseOnlineParamsTask.TaskListener {

    final ABTestSdk sdk;
    final DomiABTestInitCallback callback;

    InitCallbackAdapter(ABTestSdk sdk, DomiABTestInitCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Logger.logDebug("SDKDelegate", "init回调外层onSuccess");
        sdk.postInitCallback(callback);
    }

    @Override
    public void onFailed() {
        Logger.logDebug("SDKDelegate", "init回调外层onFailed");
        sdk.postInitCallback(callback);
    }

    @Override
    public void onTimeout() {
        Logger.logDebug("SDKDelegate", "init回调外层onTimeout");
        sdk.postInitCallback(callback);
    }
}
