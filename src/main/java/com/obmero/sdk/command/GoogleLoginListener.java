/*
 * Adapts LoginManager login results to a task completion: a token completes the task, a cancel
 * fails it with code 2 and reason "cancel", and any other failure is passed through unchanged.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;

class GoogleLoginListener implements LoginManager.LoginResultCallback {

    final LoginWithGooglePlayGameAction command;

    final SdkTask.TaskCompletion callback;

    GoogleLoginListener(
            LoginWithGooglePlayGameAction command,
            SdkTask.TaskCompletion callback) {
        this.command = command;
        this.callback = callback;
    }

    @Override
    public void onSucceed(AccessToken2 accessToken) {
        // The AccessToken2 from LoginManager becomes the task's result as is.
        callback.complete(accessToken);
    }

    @Override
    public void onCancel() {
        callback.fail(
                DomiSDKError.newBuilder(2)
                        .reason("cancel")
                        .build()
        );
    }

    @Override
    public void onFail(DomiSDKError error) {
        callback.fail(error);
    }
}
