/*
 * Handles the SDK server's answer to a login request, and this is where a login becomes the
 * current session. On an HTTP success with a success state, it parses the body into the current
 * token, then updates the shared request headers, saves the token and the login type, tells the
 * caller, and notifies the other listeners and the customer module, in that order. A silent login
 * rejected with state code 5005 is retried through a relogin whose results relay back to the same
 * caller. Every other failure becomes a DomiSDKError coded 10012, 10013, 10014 or 10015.
 */
package com.obmero.sdk.login;

import android.content.Context;

import com.base.network.HeaderManager;
import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.login.token.AccessTokenStore;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiCallback;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;

import java.io.IOException;

class LoginRequestCallback implements ApiCallback<ApiResult> {
    final LoginManager loginManager;
    final LoginManager.LoginResultCallback listener;
    final AccountInfo accountInfo;
    final Context context;
    final boolean silently;
    LoginRequestCallback(LoginManager loginManager, LoginManager.LoginResultCallback listener, AccountInfo accountInfo, Context context, boolean silently) {
        this.loginManager = loginManager;
        this.listener = listener;
        this.accountInfo = accountInfo;
        this.context = context;
        this.silently = silently;
    }
    @Override
    public void onResponse(ApiCall<ApiResult> call, final ApiResponse<ApiResult> response) {
        LogUtil.e("testLog" + "loginAccount onResponse 0");
        boolean isSuccess = response.isSuccessful();
        if (isSuccess) {
            LogUtil.e("testLog" + "loginAccount onResponse：" + response.body().toString());
            // Only a body whose state passes NetworkClient.isSuccess counts as a login; an HTTP
            // success with a failed state falls to the else branch.
            if (NetworkClient.isSuccess(response.body().getState())) {
                // 解析登录后的accessToken，生成新的Account
                loginManager.currentAccount = AccessToken2.parse(response.body().getData());
                // The token is assigned before this check, so a parse failure leaves the current
                // account null when 10015 is reported.
                if (loginManager.currentAccount == null) {
                    if (listener != null) {
                        listener.onFail(DomiSDKError.newBuilder(10015).setMessage("LoginSDKParseServiceInfoError").build());
                    }
                    return;
                }
                DomiSDKEvents.logSDKInfo("game_account_login_client",new LoginParams(this), new DomiSDKModuleInfo("sdk", "login"));
                // 更新公用请求头
                HeaderManager.getInstance().putHeader("session-token", loginManager.currentAccount.getSessionToken());
                HeaderManager.getInstance().putHeader("game-account-id", loginManager.currentAccount.getAccountId());

                // 存储登录后的account到全局session
                AccessTokenStore.getInstance(context).saveAccessToken(loginManager.currentAccount, true);
                // 存储登录时使用的accountType
                loginManager.saveLastLoginType(context, accountInfo.getAccountType());
                // The caller hears of success only after the token and the last login type are
                // saved.
                if (listener != null) {
                    listener.onSucceed(loginManager.currentAccount);
                }
                // 告诉其他注册LoginListener的模块，login已经成功了
                loginManager.notifyListeners();
                // The customer module is told last, after the caller and the registered listeners.
                com.obmero.sdk.customer.CustomerManager.getInstance().onLoginSucceed();
            } else {
                // A missing state gives 10014 with no server code.
                if (response.body().getState() == null) {
                    if (listener != null) {
                        listener.onFail(DomiSDKError.newBuilder(10014).setMessage("LoginSDKStateEmpty").build());
                    }
                } else {
                    // 自动重登逻辑
                    if (silently && response.body().getState().getCode() == 5005) {
                        // 静默登录收到错误码5005时，重新走一遍重登流程
                        loginManager.reloginWithTypeAndId(context,
                                accountInfo.getAccountType(),
                                accountInfo.getAccountId(),
                                new LoginCallbackRelay(this));
                    } else {
                        // For example, state code 5005 on a silent login goes to
                        // reloginWithTypeAndId with this request's type and id, while the same
                        // code on an interactive login ends here as 10014 with code 5005 and the
                        // server's message.
                        if (listener != null) {
                            listener.onFail(DomiSDKError.newBuilder(10014).setMessage("LoginSDKCodeError").setCode(response.body().getState().getCode()).setDetail(response.body().getState().getMessage()).build());
                        }
                    }
                }
            }
        }else {
            if (listener != null) {
                String errorMsg = null;
                try {
                    // A failed read leaves errorMsg null, and the next check replaces null with
                    // fixed text.
                    errorMsg = response.errorBody().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (errorMsg == null) {
                    errorMsg = "loginHttpCodeError";
                }
                // 10013 marks an HTTP-level failure and carries the HTTP status code as its code.
                listener.onFail(DomiSDKError.newBuilder(10013).setMessage("LoginHttpCodeError").setCode(response.code()).setDetail(errorMsg).build());
            }
        }
    }
    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable t) {
        LogUtil.e("testLog" + "loginAccount onFailure");
        t.printStackTrace();
        if (listener != null) {
            // 10012 marks a transport failure, and AdditionLoginCallback treats this code as a cue
            // to relogin.
            listener.onFail(DomiSDKError.newBuilder(10012).setMessage("SDKLoginError").setCause(t).build());
        }
    }
}
