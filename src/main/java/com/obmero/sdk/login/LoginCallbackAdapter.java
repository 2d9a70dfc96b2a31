/*
 * Adapts LoginResultCallback calls onto an SdkTask completion: a token is delivered as the task's
 * data, and a cancel or a failure fails the task.
 */
package com.obmero.sdk.login;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;

class LoginCallbackAdapter implements LoginManager.LoginResultCallback {

    final LoginManager.AdditionAccountLoginTask dispatcher;
    final SdkTask.TaskCompletion callback;
    LoginCallbackAdapter(LoginManager.AdditionAccountLoginTask dispatcher, SdkTask.TaskCompletion callback){
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public void onSucceed(AccessToken2 token) {
        callback.deliver(token);
    }

    @Override
    public void onCancel() {
        // A cancel becomes an error with client code 2; AdditionLoginListener maps that code back
        // to onCancel, so the distinction survives the task.
        callback.fail(DomiSDKError.newBuilder(2).setMessage("loginCancel").build());
    }

    @Override
    public void onFail(DomiSDKError error) {
        // The error passes through unchanged.
        callback.fail(error);
    }
}
