/*
 * Receives the outcome of an interactive Facebook login and routes it to the task's completion. On
 * success it does not complete at once; it sends an async Graph me request, and
 * LoginProfileCallback completes the task with the token and profile data. Cancel completes with a
 * result flagged as cancelled, and an error fails the task with a client-domain error carrying the
 * exception's message.
 */
package com.obmero.sdk.facebooklogin;

import android.os.Bundle;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.task.SdkTask;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.FacebookAuthorizationException;

class FacebookLoginListener implements FacebookCallback<LoginResult> {
    final FacebookLoginModule.FacebookLoginTask task;
    final SdkTask.TaskCompletion callback;

    FacebookLoginListener(FacebookLoginModule.FacebookLoginTask task, SdkTask.TaskCompletion callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        AccessToken token = loginResult.getAccessToken();
        LogUtil.i("Facebook Login onSuccess---" + token.getToken());
        // The profile callback holds this listener so it can reach the same completion when the
        // request returns.
        GraphRequest request = GraphRequest.newMeRequest(token, new LoginProfileCallback(this, token));
        Bundle parameters = new Bundle();

        // The fields are listed explicitly; the profile callback reads the avatar URL from the
        // picture field.
        String fields = "id,name,link,gender,birthday,email,picture,locale,updated_time," +
                "timezone,age_range,first_name,middle_name,last_name";

        parameters.putString("fields", fields);
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        LogUtil.i("Facebook Login cancel");
        callback.complete(new FacebookLoginModule.FacebookLoginResult().setCancelled(true));
    }

    @Override
    public void onError(FacebookException error) {
        LogUtil.e("Facebook Login onError:" + error.toString());
        if (error instanceof FacebookAuthorizationException) {
            // On an authorization failure any cached token is logged out, so a later attempt
            // starts without it.
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
            LogUtil.e("facebook login exception:" + error);
        }
        // Code 10058 is used for every Facebook error, whatever its type.
        DomiSDKError ee = DomiSDKError.newBuilder(10058).message(error.getMessage()).cause(error).domain("SDKErrorDomainSDKClient").build();
        callback.fail(ee);
    }
}
