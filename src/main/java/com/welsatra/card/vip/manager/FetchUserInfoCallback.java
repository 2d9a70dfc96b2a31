/*
 * Completes UserManager.fetchUserInfo. On a response it installs the body's data as the current
 * user through setUserInfo2, which ignores null, and passes the same data to the callback with a
 * null message. On a transport failure the current user is left unchanged, and the callback gets
 * false, no user and the throwable's message.
 */
package com.welsatra.card.vip.manager;

import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.UserInfo;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

class FetchUserInfoCallback implements ApiCallback<Object, RespBean<UserInfo>> {
    final UserManager owner;
    final UserManager.UserInfoCallback callback;
    FetchUserInfoCallback(UserManager owner, UserManager.UserInfoCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
    @Override
    public void onSuccess(ApiCall<Object, RespBean<UserInfo>> call, Response<RespBean<UserInfo>> response) {
        owner.setUserInfo2(response.body().getData());
        if (callback != null) {
            callback.onResult(true, response.body().getData(), null);
        }
    }

    @Override
    public void onFailure(Call<RespBean<UserInfo>> call, Throwable t) {
        if (callback != null) {
            callback.onResult(false, null, t.getMessage());
        }
    }
}
