/*
 * Forwards login results unchanged to the LoginSession's listener, except cancel, which becomes
 * error 2 with message cancel in the client domain. Unlike DeviceAccountLoginListener, it starts
 * no account binding.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;

class LoginListener2 implements LoginManager.LoginResultCallback {

    final LoginSession owner;

    LoginListener2(LoginSession owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(AccessToken2 accessToken2) {
        owner.listener.onSucceed(accessToken2);
    }

    @Override
    public void onCancel() {
        owner.listener.onFail(DomiSDKError.newBuilder(2).setMessage("cancel").setDomain(
                "SDKErrorDomainSDKClient").build());
    }

    @Override
    public void onFail(DomiSDKError domiSDKError) {
        owner.listener.onFail(domiSDKError);
    }

}
