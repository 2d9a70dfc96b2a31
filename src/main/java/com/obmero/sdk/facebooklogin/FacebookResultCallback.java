/*
 * Adapts a finished Facebook login task to the provider's login callback, mapping error,
 * cancellation and success in that order of precedence.
 */
package com.obmero.sdk.facebooklogin;

import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class FacebookResultCallback implements SdkTask.TaskCallback<FacebookLoginModule.FacebookLoginResult> {
    final FacebookLoginModule module;
    final AccountProvider.LoginCallback<FacebookLoginInfo> callback;
    FacebookResultCallback(FacebookLoginModule module,
                           AccountProvider.LoginCallback<FacebookLoginInfo> callback) {
        this.module = module;
        this.callback = callback;
    }
    @Override
    public void onResult(TaskResult<FacebookLoginModule.FacebookLoginResult> result) {
        // With no caller callback the result is dropped.
        if (callback == null) {
            return;
        }

        // An error takes precedence, so getData is read only for results without an error.
        if (result.hasError()) {
            callback.onFail(result.getError());
        } else if (result.getData().isCancelled()) {
            callback.onCancel();
        } else {
            FacebookLoginModule.FacebookLoginResult facebookLoginResult = result.getData();
            // On success the token, picture URL and name are repackaged as FacebookLoginInfo, with
            // the picture URL as the avatar and the name as the nickname.
            callback.onSucceed(new FacebookLoginInfo(facebookLoginResult.getAccessToken(), facebookLoginResult.getPictureUrl(), facebookLoginResult.getName()));
        }
    }
}
