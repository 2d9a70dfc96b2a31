/*
 * Receives the result of a channel login and moves it to the next step. A success goes on to the
 * SDK server login with the same activity, silent flag and account id, a cancel goes straight to
 * the result listener, and a failure with the network code triggers a relogin with the stored
 * account type. All fields are fixed at construction, so one instance carries one login attempt.
 */
package com.obmero.sdk.login;

import android.app.Activity;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;

class AdditionLoginCallback implements AccountProvider.LoginCallback {
    final LoginManager loginManager;
    final Activity activity;
    final boolean silently;
    final String accountId;
    final LoginManager.LoginResultCallback listener;
    final Account.AccountType accountType;

    AdditionLoginCallback(LoginManager loginManager, Activity activity, boolean silently, String accountId, LoginManager.LoginResultCallback listener, Account.AccountType accountType) {
        this.loginManager = loginManager;
        this.activity = activity;
        this.silently = silently;
        this.accountId = accountId;
        this.listener = listener;
        this.accountType = accountType;
    }

    @Override
    public void onSucceed(Account addtionAccount) {
        if(addtionAccount != null) {
            LogUtil.e("testLog" + " CmdLogin onSucceed:" + addtionAccount.getAccountId());
        }
        // A null account is still forwarded; only the log line is skipped.
        loginManager.loginSdkServer(activity, addtionAccount, silently, accountId, listener);
    }

    @Override
    public void onCancel() {
        LogUtil.e("testLog" + " loginAdditionAccount onCancel");
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onFail(DomiSDKError error) {
        LogUtil.e("testLog" +" loginAdditionAccount onFail:" + error.toString());
        // 10012 is the client code the request callbacks assign on transport failure, so only
        // network errors lead to a retry; any other code, such as 10013 or 10014, goes to the
        // listener.
        if(error.getClientCode() == 10012) {//网络请求错误时尝试重新登录
            // The listener is passed through, so the relogin's outcome reaches the original caller
            // instead of this callback.
            loginManager.reloginWithType(activity, accountType, listener);
        }else {
            // 其他错误码直接回调失败
            if (listener != null) {
                listener.onFail(error);
            }
        }
    }
}
