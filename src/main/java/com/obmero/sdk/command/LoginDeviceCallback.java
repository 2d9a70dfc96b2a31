/*
 * Forwards the outcome of a device login to the task's completion. A token is delivered, a cancel
 * becomes error code 2 with reason cancel, and a failure passes its error through unchanged.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;

class LoginDeviceCallback implements LoginManager.LoginResultCallback {

    final CmdLoginDevice owner;
    final SdkTask.TaskCompletion callback;

    LoginDeviceCallback(CmdLoginDevice owner, SdkTask.TaskCompletion callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSucceed(AccessToken2 accessToken) {
        // There is no null check here, so the completion must be non-null.
        callback.deliver(accessToken);
    }

    @Override
    public void onCancel() {
        callback.fail(DomiSDKError.newBuilder(2)
                .reason("cancel")
                .build());
    }

    @Override
    public void onFail(DomiSDKError error) {
        callback.fail(error);
    }
}
