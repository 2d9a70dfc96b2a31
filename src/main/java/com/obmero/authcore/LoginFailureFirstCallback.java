/*
 * Task callback that turns the outcome of an access-token task into a call on the caller's
 * DomiSDKCallback. An error goes to failure. Otherwise the AccessToken2 is parsed into a
 * DomiSDKAccessToken, wrapped in a DomiSDKLoginResult and passed to success.
 */
package com.obmero.authcore;

import com.obmero.authcore.info.DomiSDKLoginResult;
import com.obmero.core.DomiSDKCallback;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class LoginFailureFirstCallback implements SdkTask.TaskCallback<AccessToken2> {

    final DomiSDKLoginManager manager;
    final DomiSDKCallback callback;

    LoginFailureFirstCallback(DomiSDKLoginManager manager, DomiSDKCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<AccessToken2> result) {
        // The error case is tested first with hasError rather than isSuccess, and each branch
        // checks the callback for null on its own.
        if (result.hasError()) {
            if (callback != null) {
                callback.failure(result.getError());
            }

        } else {
            if (callback != null) {
                callback.success(new DomiSDKLoginResult(DomiSDKAccessToken.parse(result.getData())));
            }
        }
    }

}
