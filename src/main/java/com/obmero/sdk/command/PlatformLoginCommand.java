/*
 * Task command that calls LoginManager.bindPhoneAccount with the request's phone number and code;
 * an ActivityLoginCallback2 finishes the task.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.MobileAuthRequest;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;

/**
 * 平台登录
 */
public class PlatformLoginCommand extends BasePlatformCommand<MobileAuthRequest, AccessToken2> {

    @Override
    protected void execute(MobileAuthRequest request, SdkTask<MobileAuthRequest, AccessToken2>.TaskCompletion callback) {
        // The call needs an Activity, so a null or non-Activity context fails the task right away
        // with error 4 and message contextError.
        if (request.getContext() != null && request.getContext() instanceof Activity) {
            Activity context = (Activity) request.getContext();
            LoginManager loginManager = LoginManager.getInstance();
            loginManager.bindPhoneAccount(context, request.getPhoneNumber(), request.getCode(),
                    new ActivityLoginCallback2(this, callback, context));
        } else {
            callback.fail(DomiSDKError.newBuilder(4).setMessage("contextError").build());
        }
    }

    @Override
    public String getCommandName() {
        return null;
    }

    @Override
    protected boolean checkError(MobileAuthRequest request, DomiSDKError error) {
        // No error is treated specially, since false is returned for every input.
        return false;
    }
}
