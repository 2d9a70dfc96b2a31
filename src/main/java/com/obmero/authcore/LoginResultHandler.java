/*
 * Forwards the outcome of a task yielding AccessToken2 to a DomiSDKCallback. Success becomes a
 * DomiSDKLoginResult holding the parsed DomiSDKAccessToken, and any other outcome passes the task
 * error to failure.
 */
package com.obmero.authcore;

import com.obmero.authcore.info.DomiSDKLoginResult;
import com.obmero.core.DomiSDKCallback;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class LoginResultHandler implements SdkTask.TaskCallback<AccessToken2> {
    final DomiSDKLoginManager manager;
    final DomiSDKCallback callback;

    LoginResultHandler(DomiSDKLoginManager manager, DomiSDKCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<AccessToken2> result) {
        // A null callback skips both branches, so the token is neither parsed nor reported.
        if (callback != null) {
            if (result.isSuccess()) {
                callback.success(new DomiSDKLoginResult(DomiSDKAccessToken.parse(result.getData())));
            } else {
                callback.failure(result.getError());
            }
        }
    }

}
