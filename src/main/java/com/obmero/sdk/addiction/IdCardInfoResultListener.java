/*
 * Adapts the ID-card info task result to a DomiSDKFetchIdCardInfoCallback. Success data becomes a
 * DomiSDKIdCardInfo, task errors pass through unchanged, and the result is ignored when the
 * callback is null.
 */
package com.obmero.sdk.addiction;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.model.IdCardResponse;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class IdCardInfoResultListener implements SdkTask.TaskCallback<IdCardResponse> {
    final DomiSDKFetchIdCardInfoCallback callback;
    final DomiSDKAddictionPreventionManager manager;

    IdCardInfoResultListener(DomiSDKAddictionPreventionManager manager, DomiSDKFetchIdCardInfoCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<IdCardResponse> result) {
        if (callback != null) {
            if (result.isSuccess()) {
                // Any exception while building the info, such as a missing birthday key, is
                // reported as error 10063 with message Inner Error instead of a success.
                try {
                    callback.onSuccess(new DomiSDKIdCardInfo(result.getData().getJson()));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(DomiSDKError.newBuilder(10063)
                            .setMessage("Inner Error").build());
                }
            } else {
                callback.onFail(result.getError());
            }
        }
    }
}
