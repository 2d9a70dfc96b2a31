/*
 * Last step of a logout task: an error result goes to the caller's onFail, and any other result
 * goes to onSucceed. The result's data, null from LogoutTaskCallback, is never read. A null
 * callback drops the result.
 */
package com.obmero.sdk.googlelogin;

import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class LogoutResultListener implements SdkTask.TaskCallback<Object> {
    final GoogleLoginManager manager;
    final AccountProvider.LogoutCallback callback;

    LogoutResultListener(GoogleLoginManager manager, AccountProvider.LogoutCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<Object> result) {
        if (callback == null) {
            return;
        }

        if (result.hasError()) {
            callback.onFail(result.getError());
        } else {
            callback.onSucceed();
        }
    }
}
