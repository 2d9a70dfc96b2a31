/*
 * Forwards a login result to the owning AccountLoginListener's callback field. A token completes
 * it, a cancel fails it with error 2 keyed cancel, and any other failure passes through unchanged
 * to that same callback.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;

class LoginListener implements LoginManager.LoginResultCallback {

    final AccountLoginListener owner;

    LoginListener(AccountLoginListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(AccessToken2 accessToken) {
        owner.callback.complete(accessToken);
    }

    @Override
    public void onCancel() {
        owner.callback.fail(DomiSDKError.newBuilder(2)
                .errorKey("cancel")
                .build());
    }

    @Override
    public void onFail(DomiSDKError error) {
        owner.callback.fail(error);
    }
}
