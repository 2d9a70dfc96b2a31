/*
 * Forwards the result of the invite-code creation task started by
 * DomiSDKInviteCodeManager.createInviteCode to the caller's callback. On success the callback gets
 * the task's data, and on failure it gets the task's error.
 */
package com.obmero.authcore.invite;

import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

/**
 * 类 名：CreateInviteCodeHandler
 */

class CreateInviteCodeHandler implements SdkTask.TaskCallback<String> {

    final DomiSDKInviteCodeManager manager;
    final DomiSDKCreateInviteCodeCallback callback;

    CreateInviteCodeHandler(DomiSDKInviteCodeManager manager,
                            DomiSDKCreateInviteCodeCallback callback) {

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
