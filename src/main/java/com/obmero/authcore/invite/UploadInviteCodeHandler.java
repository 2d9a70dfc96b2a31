/*
 * Receives the result of the invite-code upload task started by
 * DomiSDKInviteCodeManager.uploadInviteCode. It hands the returned string, or the task error, to
 * the caller's callback.
 */
package com.obmero.authcore.invite;

import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

/**
 * 类 名：UploadInviteCodeHandler
 */

class UploadInviteCodeHandler implements SdkTask.TaskCallback<String> {


    final DomiSDKInviteCodeManager manager;
    final DomiSDKUploadInviteCodeCallback callback;

    UploadInviteCodeHandler(DomiSDKInviteCodeManager manager,
                            DomiSDKUploadInviteCodeCallback callback) {

        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<String> result) {

        // Without a callback the result is dropped, whether the task succeeded or failed.
        if (callback != null){
            if (result.isSuccess()){
                callback.onSuccess(result.getData());
            } else {
                callback.onFail(result.getError());
            }
        }
    }
}
