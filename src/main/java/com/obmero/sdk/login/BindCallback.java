/*
 * Handles the SDK server's answer to a bind request. On an HTTP success with a success state, it
 * writes the bound account into the current token and the stored token, logs a link event, then
 * tells the caller and after that the other registered listeners. Every other outcome becomes a
 * DomiSDKError with client code 10012, 10013 or 10014 sent to the caller.
 */
package com.obmero.sdk.login;

import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.token.AccessTokenStore;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiCallback;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;

import java.io.IOException;

class BindCallback implements ApiCallback<ApiResult> {
    final LoginManager loginManager;
    final Account account;
    final LoginManager.LoginCallback listener;
    BindCallback(LoginManager loginManager, Account account, LoginManager.LoginCallback listener) {
        this.loginManager = loginManager;
        this.account = account;
        this.listener = listener;
    }
    @Override
    public void onResponse(ApiCall<ApiResult> call, final ApiResponse<ApiResult> response) {
        boolean isSuccess = response.isSuccessful();
        if (isSuccess) {
            LogUtil.e("testLog" + "bindAccount onResponse：" + response.body().toString());

            // An HTTP success alone is not enough; the body's state must also pass
            // NetworkClient.isSuccess before anything is changed.
            if (NetworkClient.isSuccess(response.body().getState())) {
                //修改account
                loginManager.currentAccount.updateAccount(account);
                // 存储绑定成功后的account到全局session
                AccessTokenStore.getInstance(null).getAccessToken().updateAccount(account);
                // The stored token is updated and saved before the caller hears of success, so the
                // caller and the notified listeners read the bound account.
                AccessTokenStore.getInstance(null).saveAccessToken(AccessTokenStore.getInstance(null).getAccessToken(), true);

                // GameAccountParams reads this callback's account, so that account must have a
                // non-null type here.
                DomiSDKEvents.logSDKInfo("game_account_link_client",new GameAccountParams(this), new DomiSDKModuleInfo("sdk", "login"));
                if(listener != null){
                    listener.onSucceed();
                }
                // notifyBindListeners
                loginManager.notifyListeners();
            }else{
                if (listener != null) {
                    // A missing state gives 10014 with only a message; a failed state gives 10014
                    // with the server's code and message, so a state code of 5005 becomes code
                    // 5005 in the error.
                    if(response.body().getState() == null) {
                        listener.onFail(DomiSDKError.newBuilder(10014).setMessage("BindError BindSDKStateEmpty").build());
                    } else {
                        listener.onFail(DomiSDKError.newBuilder(10014).setMessage("BindError BindSDKCodeError").setCode(response.body().getState().getCode()).setDetail(response.body().getState().getMessage()).build());
                    }
                }
            }
        } else {
            if (listener != null) {
                String errorMsg = null;
                try {
                    // A failed read of the error body leaves errorMsg null, and the check below
                    // replaces null with fixed text.
                    errorMsg = response.errorBody().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (errorMsg == null) {
                    errorMsg = "loginHttpCodeError";
                }
                // 10013 marks an HTTP-level failure and carries the HTTP status code, for example
                // 500, as its code.
                listener.onFail(DomiSDKError.newBuilder(10013).setMessage("BindError BindHttpCodeError").setCode(response.code()).setDetail(errorMsg).build());
            }
        }
    }

    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable t) {
        LogUtil.e("testLog" + "loginAccount onFailure");
        t.printStackTrace();
        if (listener != null) {
            // Transport failures use 10012, the same code the login path retries on; the throwable
            // is kept as the cause.
            listener.onFail(DomiSDKError.newBuilder(10012).setMessage("BindError SDKLoginError").setCause(t).build());
        }
    }
}
