/*
 * Handles the outcome of GameCenterSDK.doLogin: an error fails the task with 10037 and the SDK
 * message, while success starts the second step, fetching token and ssoid through
 * OppoTokenCallback, which reuses this object's completion.
 */
package com.obmero.sdk.oppo;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.task.SdkTask;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

class OppoStartCallback implements ApiCallback {

    final OppoLoginClient.LoginTask owner;
    final SdkTask.TaskCompletion callback;

    OppoStartCallback(OppoLoginClient.LoginTask owner, SdkTask.TaskCompletion callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onError(String message, int resultCode) {
        callback.fail(DomiSDKError.newBuilder(10037).setMessage(message).setDomain("SDKErrorDomainSDKClient").build());
    }

    @Override
    public void onSuccess(String resultMsg) {
        // The task is not completed here; it ends only when OppoTokenCallback reports.
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new OppoTokenCallback(this));

    }
}
