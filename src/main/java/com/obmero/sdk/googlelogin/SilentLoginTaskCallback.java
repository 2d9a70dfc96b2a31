/*
 * Connects the silent login outcome back to GoogleLoginTask: cancel becomes a cancelled
 * LoginResult, failure fails the task with the same error, and success completes it with the
 * account. It handles outcomes exactly as LoginTaskCallback does; only the path that creates it
 * differs.
 */
package com.obmero.sdk.googlelogin;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;

class SilentLoginTaskCallback implements AccountProvider.LoginCallback<GoogleLoginInfo> {
    final GoogleLoginManager.GoogleLoginTask task;
    final SdkTask.TaskCompletion completion;

    SilentLoginTaskCallback(GoogleLoginManager.GoogleLoginTask task, SdkTask.TaskCompletion completion) {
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
        // A null info completes the task with a null account, so the caller's success carries a
        // GoogleLoginInfo whose getters return null.
        completion.complete(new GoogleLoginManager.LoginResult()
                .setAccount(info != null ? info.getAccount() : null));
    }
}
