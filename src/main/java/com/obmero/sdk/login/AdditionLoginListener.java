/*
 * Turns the task result of an extra-account login into calls on a LoginResultCallback, logging a
 * success or failure event first. A success passes the token on. A failure with client code 2
 * becomes onCancel, and any other failure becomes onFail.
 */
package com.obmero.sdk.login;

import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class AdditionLoginListener implements SdkTask.TaskCallback<AccessToken2> {
    final LoginManager loginManager;
    final LoginManager.LoginResultCallback listener;
    AdditionLoginListener(LoginManager loginManager, LoginManager.LoginResultCallback listener) {
        this.loginManager = loginManager;
        this.listener = listener;
    }

    @Override
    public void onResult(TaskResult<AccessToken2> result) {
        // With no listener the method returns before any event is logged.
        if(listener == null){
            return;
        }
        if (result.isSuccess()) {
            AccessToken2 accessToken = result.getData();
            DomiSDKEvents.logSDKInfo("SDK_loginAdditionAccountSucceed", new AccountIdParams(this, accessToken), new DomiSDKModuleInfo("sdk", "login"));
            listener.onSucceed(result.getData());
        } else {
            DomiSDKEvents.logSDKError("SDK_loginAdditionAccountFail", new ErrorParams(this, result), result.getError(), new DomiSDKModuleInfo("sdk", "login"));
            // Code 2 is the code LoginCallbackAdapter builds for a cancel, so a cancel that went
            // through the task comes back out as a cancel.
            if(result.getError().getClientCode() == 2) {
                listener.onCancel();
            }else {
                listener.onFail(result.getError());
            }
        }
    }
}
