package com.obmero.sdk.googlelogin;

import android.app.Activity;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;

/**
 * Sits between the silent attempt and the interactive one. Success attaches Games popups and
 * forwards the info, while cancel or failure launches the sign-in intent with the original
 * callback. failSilentSignIn reports onFail on both of its branches, so every interactive login
 * reaches launchSignInIntent.
 */
class SilentLoginCallback implements AccountProvider.LoginCallback<GoogleLoginInfo> {
    final GoogleLoginManager manager;
    final Activity activity;
    final AccountProvider.LoginCallback callback;

    SilentLoginCallback(GoogleLoginManager manager, Activity activity, AccountProvider.LoginCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        // on cancel silent login, launch a login with intent instead
        LogUtil.d("testLoggoogleLogin silent onCancel");
        manager.launchSignInIntent(activity, callback);
    }

    @Override
    public void onFail(DomiSDKError error) {
        LogUtil.d("testLoggoogleLogin silent onFail");
        // The silent error is dropped; the caller hears only the interactive outcome, through the
        // LoginTipsCallback that launchSignInIntent stores.
        manager.launchSignInIntent(activity, callback);
    }

    @Override
    public void onSucceed(GoogleLoginInfo info) {
        LogUtil.d("testLoggoogleLogin silent onSucceed");
        if (info != null) {
            LogUtil.d("testLoggoogleLogin showGoogleLoginTips");
            // Same setup that LoginTipsCallback runs, done here before forwarding because this
            // success never passes through the intent path.
            manager.showGoogleLoginTips(activity, info.getAccount());
        }

        if (callback != null) {
            callback.onSucceed(info);
        }
    }
}
