/*
 * Adapts the ID-card verification task result to a DomiSDKVerifyIdCardCallback. The string payload
 * of a successful result is not passed on; only the outcome is reported, and the result is dropped
 * when the callback is null.
 */
package com.obmero.sdk.addiction;

import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class VerifyIdCardResultListener implements SdkTask.TaskCallback<String> {
    final DomiSDKVerifyIdCardCallback callback;
    final DomiSDKAddictionPreventionManager manager;

    VerifyIdCardResultListener(DomiSDKAddictionPreventionManager manager, DomiSDKVerifyIdCardCallback callback) {

        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<String> result) {
        if (callback != null) {
            if (result.isSuccess()) {
                callback.onSuccess();
            } else {
                callback.onFail(result.getError());
            }
        }
    }
}
