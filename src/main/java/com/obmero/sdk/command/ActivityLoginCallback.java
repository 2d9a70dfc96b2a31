/*
 * Adapts a LoginManager result into the outcome of a link task. Success delivers the access token
 * held in AccessTokenStore for the given activity. Cancellation fails with code 2 and message
 * "cancel", and a login error is passed to the completion unchanged.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessTokenStore;
import com.obmero.sdk.task.SdkTask;

class ActivityLoginCallback implements LoginManager.LoginCallback {
    final LinkGooglePlayGameCmd owner;
    final SdkTask.TaskCompletion callback;
    final Activity activity;

    ActivityLoginCallback(LinkGooglePlayGameCmd linkGooglePlayGameCmd, SdkTask.TaskCompletion callback, Activity activity) {
        this.owner = linkGooglePlayGameCmd;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onSucceed() {
        // The success signal carries no token, so the stored one is read at the moment of
        // delivery.
        this.callback.deliver(AccessTokenStore.getInstance(this.activity).getAccessToken());
    }

    @Override
    public void onCancel() {
        this.callback.fail(DomiSDKError.newBuilder(2).setMessage("cancel").build());
    }

    @Override
    public void onFail(DomiSDKError domiSDKError) {
        this.callback.fail(domiSDKError);
    }
}
