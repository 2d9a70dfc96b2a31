/*
 * Last step of a login task: maps the task result onto the caller's login callback. An error is
 * checked first, then cancellation, then success, which wraps the account in GoogleLoginInfo. A
 * null callback drops the result.
 */
package com.obmero.sdk.googlelogin;

import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class LoginResultListener implements SdkTask.TaskCallback<GoogleLoginManager.LoginResult> {
    final GoogleLoginManager manager;
    final AccountProvider.LoginCallback callback;

    LoginResultListener(GoogleLoginManager manager, AccountProvider.LoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<GoogleLoginManager.LoginResult> result) {
        if (callback == null) {
            return;
        }

        if (result.hasError()) {
            callback.onFail(result.getError());
        } else if (result.getData().isCancelled()) {
            callback.onCancel();
        } else {
            // The account can be null when a task callback completed without info; the new
            // GoogleLoginInfo then returns null from its getters.
            callback.onSucceed(new GoogleLoginInfo(result.getData().getAccount()));
        }
    }
}
