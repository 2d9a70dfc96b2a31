/*
 * Passes the session-token validation task's String data to the caller on success, or the task's
 * error on failure.
 */
package com.obmero.authcore;

import com.obmero.core.DomiSDKCallback;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class SessionTokenCallback implements SdkTask.TaskCallback<String> {
    final DomiSDKLoginManager manager;
    final DomiSDKCallback callback;

    SessionTokenCallback(DomiSDKLoginManager manager, DomiSDKCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<String> result) {
        // A null caller callback drops the result, and the stored manager is never read here.
        if (callback != null) {
            if (result.isSuccess()) {
                callback.success(result.getData());
            } else {
                callback.failure(result.getError());
            }
        }
    }
}
