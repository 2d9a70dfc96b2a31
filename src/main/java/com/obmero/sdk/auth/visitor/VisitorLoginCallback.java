/*
 * Hands the visitor login task result to the caller. Errors go through unchanged, and a
 * VisitorInfo becomes a VisitorAuthInfo built with the starting activity as its context.
 */
package com.obmero.sdk.auth.visitor;

import android.app.Activity;

import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class VisitorLoginCallback implements SdkTask.TaskCallback<VisitorLoginManager.VisitorInfo> {
    final VisitorLoginManager outer;
    final AccountProvider.LoginCallback<VisitorAuthInfo> listener;
    final Activity activity;

    VisitorLoginCallback(VisitorLoginManager visitorLoginManager, AccountProvider.LoginCallback<VisitorAuthInfo> loginCallback, Activity act) {
        outer = visitorLoginManager;
        listener = loginCallback;
        activity = act;
    }

    @Override
    public void onResult(TaskResult<VisitorLoginManager.VisitorInfo> taskResult) {
        // With no listener the result is dropped; by this point the task has already persisted the
        // uuid.
        if (listener == null)
            return;
        if (taskResult.hasError()) {
            listener.onFail(taskResult.getError());
            return;
        }
        listener.onSucceed(new VisitorAuthInfo(activity, taskResult.getData().getUuid()));
    }
}
