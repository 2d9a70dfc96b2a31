/*
 * Reports the mobile link task's outcome to the caller and discards the AccessToken2 it produced.
 */
package com.obmero.authcore;

import com.obmero.authcore.info.LinkResult;
import com.obmero.core.DomiSDKCallback;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class MobileLinkCallback implements SdkTask.TaskCallback<AccessToken2> {
    final DomiSDKLoginManager manager;
    final DomiSDKCallback callback;

    MobileLinkCallback(DomiSDKLoginManager manager, DomiSDKCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<AccessToken2> result) {
        if (callback != null) {
            if (result.isSuccess()) {
                // Success reports a newly constructed LinkResult and not token data, failure
                // forwards the task's error, and a null callback drops both.
                callback.success(new LinkResult());
            } else {
                callback.failure(result.getError());
            }
        }
    }
}
