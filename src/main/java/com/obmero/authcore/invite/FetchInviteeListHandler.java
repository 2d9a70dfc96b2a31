/*
 * Receives the invitee-list task result started by DomiSDKInviteCodeManager.fetchInviteeList. It
 * passes the list of puid strings, or the task error, to the caller's callback.
 */
package com.obmero.authcore.invite;

import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

import java.util.List;

/**
 * 类 名：FetchInviteeListHandler
 */

class FetchInviteeListHandler implements SdkTask.TaskCallback<List<String>> {

    final DomiSDKInviteCodeManager manager;
    final DomiSDKFetchInviteeListCallback callback;

    FetchInviteeListHandler(DomiSDKInviteCodeManager manager,
                            DomiSDKFetchInviteeListCallback callback) {

        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<List<String>> result) {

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
