/*
 * Relays a String-valued task result to a DomiSDKCallback: the data on success, the task error
 * otherwise. Nothing is reported when the callback is null.
 */
package com.obmero.authcore;

import com.obmero.core.DomiSDKCallback;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class TokenResultListener2 implements SdkTask.TaskCallback<String> {

    final DomiSDKLoginManager manager;
    final DomiSDKCallback callback;

    TokenResultListener2(DomiSDKLoginManager manager, DomiSDKCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<String> result) {
        if (callback != null) {
            if (result.isSuccess()) {
                // The data reaches success unchanged, with no wrapping into a result object.
                callback.success(result.getData());
            } else {
                callback.failure(result.getError());
            }
        }
    }

}
