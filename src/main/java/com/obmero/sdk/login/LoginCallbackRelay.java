/*
 * Forwards each result of a relogin to the listener held by the LoginRequestCallback that started
 * it, and skips the call when that listener is null.
 */
package com.obmero.sdk.login;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.token.AccessToken2;

class LoginCallbackRelay implements LoginManager.LoginResultCallback {
    final LoginRequestCallback requestCallback;
    LoginCallbackRelay(LoginRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }
    @Override
    public void onSucceed(AccessToken2 token) {
        // The listener is read from the request callback each time, not copied at construction.
        if(requestCallback.listener != null) {
            requestCallback.listener.onSucceed(token);
        }
    }

    @Override
    public void onCancel() {
        if(requestCallback.listener != null) {
            requestCallback.listener.onCancel();
        }
    }

    @Override
    public void onFail(DomiSDKError error) {
        if(requestCallback.listener != null) {
            requestCallback.listener.onFail(error);
        }
    }
}
