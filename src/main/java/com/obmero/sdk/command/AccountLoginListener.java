/*
 * Bridges LoginManager results to AccountLoginCommand's task completion. Success delivers the
 * token, cancel fails with error 2, and other failures pass through. For error 5028 it removes the
 * stored login_visitor_uuid preference and starts one more TOURIST login with the same request
 * settings.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.base.util.io.PreferencesUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.AccountLoginRequest;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;

class AccountLoginListener implements LoginManager.LoginResultCallback {
    final SdkTask.TaskCompletion callback;
    final AccountLoginRequest request;
    final AccountLoginCommand owner;

    AccountLoginListener(AccountLoginCommand owner,SdkTask.TaskCompletion callback, AccountLoginRequest request) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onSucceed(AccessToken2 accessToken2) {
        callback.deliver(accessToken2);
    }

    @Override
    public void onCancel() {
        callback.fail(DomiSDKError.newBuilder(2).setMessage("cancel").build());
    }

    @Override
    public void onFail(DomiSDKError domiSDKError) {
        if (domiSDKError.getDomainCode() == 5028) { // 清除游客ID后重新登录
            PreferencesUtil.removeKey(request.getContext(), "login_visitor_uuid");
            // 游客登录
            LoginManager loginManager = LoginManager.getInstance();
            // The retry result goes to a LoginListener wrapping this listener instead of straight
            // to the task completion. The cast relies on AccountLoginCommand having checked for an
            // Activity before the first attempt.
            loginManager.startLogin((Activity)request.getContext(), Account.AccountType.TOURIST, request.isAutoLogin(), request.getLoginExtra(), new LoginListener(this));
        } else {
            callback.fail(domiSDKError);
        }
    }
}
