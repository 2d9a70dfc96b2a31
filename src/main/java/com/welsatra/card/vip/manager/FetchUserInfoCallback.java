package com.welsatra.card.vip.manager;

import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.UserInfo;

import dev.net.api.async.call.adapter.ApiCall;
import dev.net.api.async.call.adapter.ApiCallback;

import retrofit2.d_2;

class FetchUserInfoCallback implements ApiCallback<Object, RespBean<UserInfo>> {
    final UserManager owner;
    final UserManager.UserInfoCallback callback;
    FetchUserInfoCallback(UserManager owner, UserManager.UserInfoCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
    @Override
    public void onSuccess(ApiCall<Object, RespBean<UserInfo>> call, retrofit2.H<RespBean<UserInfo>> response) {
        // setUserInfo2 ignores null data, so an empty payload leaves the current user unchanged.
        owner.setUserInfo2(response.a().getData());
        if (callback != null) {
            callback.onResult(true, response.a().getData(), null);
        }
    }

    @Override
    public void onFailure(d_2<RespBean<UserInfo>> call, Throwable t) {
        if (callback != null) {
            // On failure the callback gets no user and the exception message, which can be null.
            callback.onResult(false, null, t.getMessage());
        }
    }
}
