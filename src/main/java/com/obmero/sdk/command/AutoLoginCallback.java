package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;

/**
 * Ends the auto-login task with the login session's outcome; a cancel becomes code 2.
 */
class AutoLoginCallback implements LoginManager.LoginResultCallback {
    final AutoLoginAction owner;
    final SdkTask.TaskCompletion callback;

    AutoLoginCallback(AutoLoginAction owner, SdkTask.TaskCompletion callback) {
        this.owner = owner;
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
