/*
 * Wraps the caller's callback while the sign-in intent is pending. On success it first attaches
 * Games popups to the activity, then forwards the info; cancel and failure pass straight through.
 * Each forward is skipped when the wrapped callback is null.
 */
package com.obmero.sdk.googlelogin;

import android.app.Activity;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;

class LoginTipsCallback implements AccountProvider.LoginCallback<GoogleLoginInfo> {
    final GoogleLoginManager manager;
    final Activity activity;
    final AccountProvider.LoginCallback callback;

    LoginTipsCallback(GoogleLoginManager manager, Activity activity, AccountProvider.LoginCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onFail(DomiSDKError error) {
        if (callback != null) {
            callback.onFail(error);
        }
    }

    @Override
    public void onSucceed(GoogleLoginInfo info) {
        // Popups are set up before the caller hears of success. A null info skips the setup but is
        // still forwarded as null.
        if (info != null) {
            LogUtil.d("testLoggoogleLogin showGoogleLoginTips 1");
            manager.showGoogleLoginTips(activity, info.getAccount());
        }

        if (callback != null) {
            callback.onSucceed(info);
        }
    }
}
