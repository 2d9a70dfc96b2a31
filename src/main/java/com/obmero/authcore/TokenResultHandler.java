/*
 * Task callback for a task whose result is a String. On success the string itself goes to
 * DomiSDKCallback.success without any parsing. Otherwise the task's error goes to failure, and a
 * null callback drops the result.
 */
package com.obmero.authcore;

import com.obmero.core.DomiSDKCallback;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class TokenResultHandler implements SdkTask.TaskCallback<String> {
    final DomiSDKLoginManager manager;
    final DomiSDKCallback callback;

    TokenResultHandler(DomiSDKLoginManager manager, DomiSDKCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<String> result) {
        if (callback != null) {
            if (result.isSuccess()) {
                // The raw string is passed through as is, unlike the login callbacks, which parse
                // a token.
                callback.success(result.getData());
            } else {
                callback.failure(result.getError());
            }
        }
    }

}
