/*
 * Listens for an AccessToken2 task result and relays it to a DomiSDKCallback. A successful result
 * is parsed into a DomiSDKAccessToken and sent as a DomiSDKLoginResult, and a failed one sends its
 * error.
 */
package com.obmero.authcore;

import com.obmero.authcore.info.DomiSDKLoginResult;
import com.obmero.core.DomiSDKCallback;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class LoginResultListener implements SdkTask.TaskCallback<AccessToken2> {

    final DomiSDKLoginManager manager;
    final DomiSDKCallback callback;

    LoginResultListener(DomiSDKLoginManager manager, DomiSDKCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<AccessToken2> result) {
        // Nothing happens when no callback was given, not even token parsing.
        if (callback != null) {
            if (result.isSuccess()) {
                callback.success(new DomiSDKLoginResult(DomiSDKAccessToken.parse(result.getData())));
            } else {
                callback.failure(result.getError());
            }
        }
    }

}
