/*
 * Turns the email login task's AccessToken2 into a DomiSDKLoginResult for the caller.
 */
package com.obmero.authcore;

import com.obmero.authcore.info.DomiSDKLoginResult;
import com.obmero.core.DomiSDKCallback;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class EmailLoginCallback implements SdkTask.TaskCallback<AccessToken2> {
    final DomiSDKLoginManager manager;
    final DomiSDKCallback callback;

    EmailLoginCallback(DomiSDKLoginManager manager, DomiSDKCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<AccessToken2> result) {
        if (callback != null) {
            if (result.isSuccess()) {
                // The token goes through DomiSDKAccessToken.parse before it is wrapped. Failures
                // forward the task's error, and a null callback drops the result.
                callback.success(new DomiSDKLoginResult(DomiSDKAccessToken.parse(result.getData())));
            } else {
                callback.failure(result.getError());
            }
        }
    }
}
