/*
 * Receives the result of an AccessToken2 task and passes it to a DomiSDKCallback. A successful
 * token is parsed and delivered inside a DomiSDKLoginResult, and otherwise the error object from
 * the task is delivered.
 */
package com.obmero.authcore;

import com.obmero.authcore.info.DomiSDKLoginResult;
import com.obmero.core.DomiSDKCallback;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class LoginResultReceiver implements SdkTask.TaskCallback<AccessToken2> {
    final DomiSDKLoginManager manager;
    final DomiSDKCallback callback;

    LoginResultReceiver(DomiSDKLoginManager manager, DomiSDKCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<AccessToken2> result) {
        // If the callback is null, the result is ignored entirely.
        if (callback != null) {
            if (result.isSuccess()) {
                callback.success(new DomiSDKLoginResult(DomiSDKAccessToken.parse(result.getData())));
            } else {
                callback.failure(result.getError());
            }
        }
    }

}
