/*
 * Reports the outcome of a password-reset task to the caller.
 */
package com.obmero.authcore;

import com.obmero.core.DomiSDKCallback;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class ResetPasswordCallback implements SdkTask.TaskCallback<String> {
    final DomiSDKLoginManager manager;
    final DomiSDKCallback callback;

    ResetPasswordCallback(DomiSDKLoginManager manager, DomiSDKCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<String> result) {
        if (callback != null) {
            if (result.isSuccess()) {
                // The caller always receives the literal "success" and never the task's data,
                // failure forwards the task's error, and a null callback drops both.
                callback.success("success");
            } else {
                callback.failure(result.getError());
            }
        }
    }
}
