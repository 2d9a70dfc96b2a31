/*
 * Observes an AccessToken2 task and hands its outcome to a DomiSDKCallback. Success wraps the
 * parsed DomiSDKAccessToken in a DomiSDKLoginResult, and failure passes on the task's error
 * unchanged.
 */
package com.obmero.authcore;

import com.obmero.authcore.info.DomiSDKLoginResult;
import com.obmero.core.DomiSDKCallback;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class LoginResultObserver implements SdkTask.TaskCallback<AccessToken2> {

    final DomiSDKLoginManager manager;
    final DomiSDKCallback callback;

    LoginResultObserver(DomiSDKLoginManager manager, DomiSDKCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<AccessToken2> result) {
        // Exactly one of success or failure is called, and only if a callback exists.
        if (callback != null) {
            if (result.isSuccess()) {
                callback.success(new DomiSDKLoginResult(DomiSDKAccessToken.parse(result.getData())));
            } else {
                callback.failure(result.getError());
            }
        }
    }

}
