/*
 * Receives the result of a channel login made for binding. A success sends the account to the SDK
 * server bind, while a cancel or a failure goes straight to the caller's LoginCallback.
 */
package com.obmero.sdk.login;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;

class BindAdditionAccountCallback implements AccountProvider.LoginCallback {
    final LoginManager loginManager;
    final LoginManager.LoginCallback listener;
    BindAdditionAccountCallback(LoginManager loginManager, LoginManager.LoginCallback listener) {
        this.loginManager = loginManager;
        this.listener = listener;
    }

    @Override
    public void onSucceed(Account addtionAccount) {
        if(addtionAccount != null) {
            LogUtil.e("testLog" + " bind onSucceed:" + addtionAccount.getAccountId());
        }
        // The account is forwarded even when it is null.
        loginManager.bindAccountAtSdkServer(addtionAccount, listener);
    }

    @Override
    public void onCancel() {
        // The listener must be non-null, since the cancel and fail paths call it without a check.
        listener.onCancel();
    }

    @Override
    public void onFail(DomiSDKError error) {
        listener.onFail(error);
    }
}
