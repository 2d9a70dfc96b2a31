/*
 * Adapts LoginManager login outcomes to an SdkTask completion: success completes with the access
 * token from the AccessTokenStore for the held activity, cancel fails with error 2 keyed cancel,
 * and other failures pass through unchanged.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessTokenStore;
import com.obmero.sdk.task.SdkTask;

class ActivityLoginCallback2 implements LoginManager.LoginCallback {

    final PlatformLoginCommand owner;
    final SdkTask.TaskCompletion callback;
    final Activity activity;

    ActivityLoginCallback2(PlatformLoginCommand owner, SdkTask.TaskCompletion callback, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onSucceed() {
        // The success callback carries no token, so it is read from the store for this activity at
        // call time.
        callback.complete(AccessTokenStore.getInstance(activity).getAccessToken());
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
