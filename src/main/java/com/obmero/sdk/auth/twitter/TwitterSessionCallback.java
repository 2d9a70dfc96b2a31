/*
 * Turns the outcome of a Twitter Kit authorize flow or silent session check into the login task's
 * completion. A success completes with a TwitterToken, and a failure fails with error 10073.
 */
package com.obmero.sdk.auth.twitter;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.task.SdkTask;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

class TwitterSessionCallback extends Callback<TwitterSession> {

    final SdkTask.TaskCompletion finishCallback;
    final TwitterLoginManager.TwitterLoginTask taskHolder;

    TwitterSessionCallback(TwitterLoginManager.TwitterLoginTask loginTaskBase, SdkTask.TaskCompletion finishCallback1) {
        taskHolder = loginTaskBase;
        finishCallback = finishCallback1;
    }

    public void failure(TwitterException e) {
        LogUtil.e("twitter login fail:" + e);
        e.printStackTrace();
        // Only auth errors clear the stored session, so a rejected session is not offered to the
        // next silent login; other Twitter errors keep it.
        if (e instanceof TwitterAuthException) {
            TwitterLoginManager.logoutSession();
        }
        // The Twitter exception's message becomes the error message, and the exception itself
        // becomes the cause.
        DomiSDKError domiSDKError = DomiSDKError.newBuilder(10073).message(e.getMessage()).cause(e).domain("SDKErrorDomainSDKClient").build();
        finishCallback.fail(domiSDKError);
    }

    public void success(Result<TwitterSession> result) {
        TwitterAuthToken authToken = result.data.getAuthToken();
        String token = authToken.token;
        String secret = authToken.secret;
        String userName = result.data.getUserName();
        // getUserId returns a long, so concatenation gives its decimal text; for example, 12345
        // becomes "12345".
        String userId = result.data.getUserId() + "";
        LogUtil.i(String.format("twitter login successful userName:%s,userId:%S", userName, userId));
        finishCallback.complete(new TwitterLoginManager.TwitterToken(token, secret, userName, userId));
    }
}
