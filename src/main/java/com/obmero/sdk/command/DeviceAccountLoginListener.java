/*
 * Handles a device-account login result for a LoginSession and forwards each outcome to the
 * session's listener; cancel is turned into error 2 in the client domain.
 */
package com.obmero.sdk.command;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;

class DeviceAccountLoginListener implements LoginManager.LoginResultCallback {

    final LoginSession owner;
    DeviceAccountLoginListener(LoginSession owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(AccessToken2 accessToken2) {
        LogUtil.i("CmdLogin---loginDeviceAccount---onSucceed");
        // The session listener is told of success before any bind starts.
        owner.listener.onSucceed(accessToken2);

        // login ok, and need bind
        if ((owner.autoBind && owner.accountType == Account.AccountType.GOOGLE_PLAY_GAME)
                || owner.accountType == Account.AccountType.OPPO_NET
                || owner.accountType == Account.AccountType.VIVO_NET
                || owner.accountType == Account.AccountType.FACEBOOK
                || owner.accountType == Account.AccountType.WECHAT) {
            LoginManager loginManager = LoginManager.getInstance();
            loginManager.bindAdditionAccount(owner.activity, owner.accountType, new BindAdditionAccountCallback(this));
        }
    }

    @Override
    public void onCancel() {
        LogUtil.e("CmdLogin---loginDeviceAccount---onCancel");
        owner.listener.onFail(DomiSDKError.newBuilder(2).setMessage("cancel").setDomain(
                "SDKErrorDomainSDKClient").build());
    }

    @Override
    public void onFail(DomiSDKError domiSDKError) {
        LogUtil.e("CmdLogin---loginDeviceAccount---onFail:"+domiSDKError.toString());
        owner.listener.onFail(domiSDKError);
    }
}
