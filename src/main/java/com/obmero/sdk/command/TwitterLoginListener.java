/*
 * Translates a LoginManager result into the Twitter login task's completion. A token completes it,
 * a cancel fails it with error 2 keyed cancel, and a failure passes its error on unchanged.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;

class TwitterLoginListener implements LoginManager.LoginResultCallback {

    final TwitterLoginCmd owner;
    final SdkTask.TaskCompletion callback;

    TwitterLoginListener(TwitterLoginCmd owner, SdkTask.TaskCompletion callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSucceed(AccessToken2 accessToken) {
        // The token from the login result is passed on as the task result itself.
        callback.complete(accessToken);
    }

    @Override
    public void onCancel() {
        callback.fail(DomiSDKError.newBuilder(2)
                .errorKey("cancel")
                .build());
    }

    @Override
    public void onFail(DomiSDKError error) {
        callback.fail(error);
    }
}
