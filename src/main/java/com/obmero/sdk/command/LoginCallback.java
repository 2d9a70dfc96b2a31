/*
 * Adapts LoginManager's result callbacks to a task completion: success completes with the access
 * token, cancellation becomes error 2 with reason cancel, and a failure passes the given error
 * through unchanged.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;

class LoginCallback implements LoginManager.LoginResultCallback {

    final LoginWithFacebookAction task;
    final SdkTask.TaskCompletion listener;

    LoginCallback(LoginWithFacebookAction task, SdkTask.TaskCompletion listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onSucceed(AccessToken2 accessToken) {
        listener.complete(accessToken);
    }

    @Override
    public void onCancel() {
        listener.fail(DomiSDKError.newBuilder(2)
                .reason("cancel")
                .build());
    }

    @Override
    public void onFail(DomiSDKError error) {
        listener.fail(error);
    }
}
