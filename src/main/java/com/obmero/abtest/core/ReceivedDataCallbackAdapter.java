/*
 * Turns any task outcome into a posted data callback for one key: success, failure and timeout are
 * handled the same way, and the value is looked up later, with data as the fallback.
 */
package com.obmero.abtest.core;

import com.obmero.abtest.DomiABTestReceivedDataCallback;
import com.obmero.abtest.sdk.task.BaseOnlineParamsTask;

/**
 * 适配器，除了响应TaskListener的变化之外，还需要返回data
 */
class ReceivedDataCallbackAdapter implements BaseOnlineParamsTask.TaskListener {


    final ABTestSdk sdk;
    final String key;
    /**
     * The caller's default value, held untyped because the callback type is raw.
     */
    final Object data;
    final DomiABTestReceivedDataCallback callback;

    ReceivedDataCallbackAdapter(ABTestSdk sdk, String key, Object data, DomiABTestReceivedDataCallback callback) {
        this.sdk = sdk;
        this.key = key;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        sdk.postReceivedData(key, data, callback);
    }

    @Override
    public void onFailed() {
        sdk.postReceivedData(key, data, callback);
    }

    @Override
    public void onTimeout() {
        sdk.postReceivedData(key, data, callback);
    }
}
