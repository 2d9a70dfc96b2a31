/*
 * Task callback for the mobile login path. It reports the AccessToken2 outcome to a
 * DomiSDKCallback as a DomiSDKLoginResult or an error, then resets the manager's
 * mobileRepetitionClick flag.
 */
package com.obmero.authcore;

import com.obmero.authcore.info.DomiSDKLoginResult;
import com.obmero.core.DomiSDKCallback;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class MobileLoginResultHandler implements SdkTask.TaskCallback<AccessToken2> {

    final DomiSDKLoginManager manager;
    final DomiSDKCallback callback;

    MobileLoginResultHandler(DomiSDKLoginManager manager, DomiSDKCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<AccessToken2> result) {
        if (callback != null) {
            if (result.isSuccess()) {
                callback.success(new DomiSDKLoginResult(DomiSDKAccessToken.parse(result.getData())));
            } else {
                callback.failure(result.getError());
            }
            // The flag is cleared only after the callback has been told, and only when a callback
            // exists. With a null callback the manager's flag is left as it was.
            manager.mobileRepetitionClick = false;
        }
    }

}
