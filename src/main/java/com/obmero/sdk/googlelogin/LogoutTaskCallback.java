/*
 * Connects signOut's outcome back to the running GoogleLogoutTask. Success completes it with null
 * data, which is enough because LogoutResultListener reads only the error; failure fails it with
 * the same error.
 */
package com.obmero.sdk.googlelogin;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;

class LogoutTaskCallback implements AccountProvider.LogoutCallback {
    final GoogleLoginManager.GoogleLogoutTask task;
    final SdkTask.TaskCompletion completion;

    LogoutTaskCallback(GoogleLoginManager.GoogleLogoutTask task, SdkTask.TaskCompletion completion) {
        this.task = task;
        this.completion = completion;
    }

    @Override
    public void onSucceed() {
        completion.complete(null);
    }

    @Override
    public void onFail(DomiSDKError error) {
        completion.fail(error);
    }
}
