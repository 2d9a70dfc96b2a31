package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessTokenStore;
import com.obmero.sdk.task.SdkTask;

/**
 * Passes LoginManager's bind outcome for CmdLinkOppo to the task: the stored token on success,
 * code 2 on cancel.
 */
class LinkOppoCallback implements LoginManager.LoginCallback {
    final CmdLinkOppo command;
    final SdkTask.TaskCompletion callback;
    final Activity activity;

    LinkOppoCallback(CmdLinkOppo command, SdkTask.TaskCompletion callback, Activity activity) {
        this.command = command;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onSucceed() {
        callback.complete(AccessTokenStore.getInstance(activity).getAccessToken());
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
