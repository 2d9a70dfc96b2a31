package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;

/**
 * Passes the email login result from LoginManager to LoginWithEmailAction's task.
 */
class EmailLoginListener implements LoginManager.LoginResultCallback {
    final LoginWithEmailAction command;
    final SdkTask.TaskCompletion callback;

    EmailLoginListener(LoginWithEmailAction command, SdkTask.TaskCompletion callback) {
        this.command = command;
        this.callback = callback;
    }

    @Override
    public void onSucceed(AccessToken2 accessToken) {
        callback.complete(accessToken);
    }

    @Override
    public void onCancel() {
        callback.fail(DomiSDKError.newBuilder(2).setMessage("cancel").build());
    }

    @Override
    public void onFail(DomiSDKError error) {
        callback.fail(error);
    }
}
