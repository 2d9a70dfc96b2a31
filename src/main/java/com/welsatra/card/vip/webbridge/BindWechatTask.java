package com.welsatra.card.vip.webbridge;

import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.GetWxUserInfoRequest;
import com.welsatra.card.vip.net.bean.GetWxUserInfoResponse;
import com.welsatra.card.vip.net.bean.RespBean;
import com.ralradex.base.common.fragment.DelegateFragment;
import com.ralradex.base.common.runtime.StringUtils2;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * bindWechatAccount: once the user comes back to the page from WeChat, the backend says which
 * WeChat account the user has bound, and the page is answered with it or WX_BIND_FAIL.
 */
class BindWechatTask implements DelegateFragment.ReturnCallback, ApiCallback<GetWxUserInfoRequest, RespBean<GetWxUserInfoResponse>> {
    final JsBridge bridge;
    final String callbackId;

    BindWechatTask(JsBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onReturn() {
        UserManager.getInstance().fetchWxUserInfo(this);
    }

    @Override
    public void onSuccess(ApiCall<GetWxUserInfoRequest, RespBean<GetWxUserInfoResponse>> call, Response<RespBean<GetWxUserInfoResponse>> response) {
        GetWxUserInfoResponse info = response.body() == null ? null : response.body().getData();
        if (info == null || StringUtils2.isEmpty(info.getOpenId())) {
            onFailure(null, new IllegalStateException("no WeChat account bound"));
            return;
        }
        JsBridge.dispatchCallback(bridge, callbackId, null, new JsResponse()
                .putData("nickname", info.getNickname())
                .putData("headImgUrl", info.getHeadImgUrl())
                .putData("openId", info.getOpenId()));
    }

    @Override
    public void onFailure(Call<RespBean<GetWxUserInfoResponse>> call, Throwable t) {
        JsBridge.dispatchCallback(bridge, callbackId, new ErrorInfo(ResultCode.WX_BIND_FAIL, "bindWechatAccount", t.getMessage()),
                new JsResponse(ResultCode.WX_BIND_FAIL));
    }
}
