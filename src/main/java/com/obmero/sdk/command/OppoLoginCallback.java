/*
 * Passes an OPPO login result to the login task's completion. The token is delivered on success
 * and errors are forwarded unchanged.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;

class OppoLoginCallback implements LoginManager.LoginResultCallback {
    final OppoLoginCommand owner;
    final SdkTask.TaskCompletion callback;

    OppoLoginCallback(OppoLoginCommand oppoLoginCommand, SdkTask.TaskCompletion callback) {
        this.owner = oppoLoginCommand;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        // Cancelling is turned into a failure with code 2 and message "cancel", the same shape
        // ActivityLoginCallback uses.
        this.callback.fail(DomiSDKError.newBuilder(2).setMessage("cancel").build());
    }

    @Override
    public void onFail(DomiSDKError domiSDKError) {
        this.callback.fail(domiSDKError);
    }

    @Override
    public void onSucceed(AccessToken2 accessToken) {
        this.callback.deliver(accessToken);
    }
}
