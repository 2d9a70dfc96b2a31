/*
 * Maps a LoginManager.LoginCallback to a task completion: success carries no token, so the token
 * is read from the AccessTokenStore for the stored activity; cancel fails with code 2, and other
 * errors pass through unchanged.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessTokenStore;
import com.obmero.sdk.task.SdkTask;

class GoogleLoginStartListener implements LoginManager.LoginCallback {

    final LinkVivoNetCommand command;

    final SdkTask.TaskCompletion callback;

    final Activity activity;

    GoogleLoginStartListener(
            LinkVivoNetCommand command,
            SdkTask.TaskCompletion callback,
            Activity activity) {
        this.command = command;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onSucceed() {
        // Reads whatever token the store holds when this callback runs, so the login must have
        // saved it before onSucceed fires.
        callback.complete(AccessTokenStore.getInstance(activity).getAccessToken());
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
