/*
 * Bridges the finished Twitter login task to the caller's login callback. An error is passed on
 * unchanged, and a TwitterToken result is repacked into a TwitterAuthInfo, taking the token,
 * secret, name and id in that order.
 */
package com.obmero.sdk.auth.twitter;

import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class TwitterLoginCallback implements SdkTask.TaskCallback<TwitterLoginManager.TwitterToken> {
    final TwitterLoginManager outer;
    final AccountProvider.LoginCallback<TwitterAuthInfo> listener;

    TwitterLoginCallback(TwitterLoginManager twitterLoginManager, AccountProvider.LoginCallback<TwitterAuthInfo> loginCallback) {
        outer = twitterLoginManager;
        listener = loginCallback;
    }

    @Override
    public void onResult(TaskResult<TwitterLoginManager.TwitterToken> taskResult) {
        // A null listener means nobody is waiting, so the result is dropped.
        if (listener == null)
            return;
        if (taskResult.hasError()) {
            listener.onFail(taskResult.getError());
            return;
        }
        TwitterLoginManager.TwitterToken data = taskResult.getData();
        listener.onSucceed(new TwitterAuthInfo(data.getToken(), data.getSecret(), data.getName(), data.getId()));
    }
}
