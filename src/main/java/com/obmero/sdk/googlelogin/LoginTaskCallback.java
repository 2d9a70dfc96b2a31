/*
 * Connects the non-silent login outcome back to the running GoogleLoginTask. Cancel completes the
 * task with a cancelled LoginResult, failure fails it with the same error, and success completes
 * it with the account taken out of the info.
 */
package com.obmero.sdk.googlelogin;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;

class LoginTaskCallback implements AccountProvider.LoginCallback<GoogleLoginInfo> {
    final GoogleLoginManager.GoogleLoginTask task;
    final SdkTask.TaskCompletion completion;

    LoginTaskCallback(GoogleLoginManager.GoogleLoginTask task, SdkTask.TaskCompletion completion) {
        this.task = task;
        this.completion = completion;
    }

    @Override
    public void onCancel() {
        completion.complete(new GoogleLoginManager.LoginResult().setCancelled(true));
    }

    @Override
    public void onFail(DomiSDKError error) {
        completion.fail(error);
    }

    @Override
    public void onSucceed(GoogleLoginInfo info) {
        // A null info completes the task with a null account rather than failing it, so
        // LoginResultListener still reports success.
        completion.complete(new GoogleLoginManager.LoginResult()
                .setAccount(info != null ? info.getAccount() : null));
    }
}
