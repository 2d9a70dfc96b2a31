/*
 * Passes the task framework's LoginTask result back to the AccountProvider login callback: task
 * errors go to onFail, otherwise the LoginResult data decides the call.
 */
package com.obmero.sdk.oppo;

import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class OppoLoginCallback implements SdkTask.TaskCallback<OppoLoginClient.LoginResult> {


    final OppoLoginClient owner;
    final AccountProvider.LoginCallback callback;

    OppoLoginCallback(OppoLoginClient owner, AccountProvider.LoginCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<OppoLoginClient.LoginResult> result) {
        // With no callback the result is simply dropped.
        if (callback == null) {
            return;
        }
        if (result.hasError()) {
            callback.onFail(result.getError());
        } else {
            if (result.getData().isSuccess()){
                callback.onCancel();
            }else {
                // OppoTokenCallback never sets success, so the results it builds arrive in this
                // branch with their OppoAuthRequest.
                callback.onSucceed(result.getData().getAccount());
            }

        }
    }
}
