package com.obmero.sdk.command;

import com.base.util.io.PreferencesUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;

/**
 * Ends CmdLogin's WeChat login. Server code 5001 means the cached WeChat credentials are no
 * longer valid: they are dropped and the login starts again with the same arguments.
 */
class CmdLoginCallback implements LoginManager.LoginResultCallback {
    final CmdLogin owner;
    final boolean isAutoCreateUser;
    final String userId;

    CmdLoginCallback(CmdLogin owner, boolean isAutoCreateUser, String userId) {
        this.owner = owner;
        this.isAutoCreateUser = isAutoCreateUser;
        this.userId = userId;
    }

    @Override
    public void onSucceed(AccessToken2 accessToken) {
        owner.listener.complete(accessToken);
    }

    @Override
    public void onCancel() {
        owner.listener.fail(DomiSDKError.newBuilder(2).setMessage("cancel").build());
    }

    @Override
    public void onFail(DomiSDKError error) {
        if (error.getDomainCode() == 5001) {
            PreferencesUtil.removeKey(owner.context, "wx_openid");
            PreferencesUtil.removeKey(owner.context, "wx_login_token");
            owner.login(isAutoCreateUser, userId);
        } else {
            owner.listener.fail(error);
        }
    }
}
