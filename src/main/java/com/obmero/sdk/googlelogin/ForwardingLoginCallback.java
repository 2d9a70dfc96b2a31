/*
 * Passes each login outcome unchanged to the wrapped callback, or drops it when that callback is
 * null. failSilentSignIn wraps its caller's callback in it, so the callers of failSilentSignIn
 * need no null checks of their own.
 */
package com.obmero.sdk.googlelogin;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;

class ForwardingLoginCallback implements AccountProvider.LoginCallback<GoogleLoginInfo> {
    final GoogleLoginManager manager;
    final AccountProvider.LoginCallback callback;

    ForwardingLoginCallback(GoogleLoginManager manager, AccountProvider.LoginCallback callback) {
        this.manager = manager;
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
        if (callback != null) {
            callback.onSucceed(info);
        }
    }
}
