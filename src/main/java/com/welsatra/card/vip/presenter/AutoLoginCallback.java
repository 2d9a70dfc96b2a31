/*
 * Reports the outcome of an automatic login to MainPresenter's view, then records it as a boolean
 * "auto" event through OceanEngineManager. The view is updated before the event is tracked. On
 * success the view gets the user info and no message; on failure it gets no user info and the
 * throwable's message.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.net.bean.LoginAttrReqBean;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.UserInfo;
import com.welsatra.card.vip.manager.OceanEngineManager;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class AutoLoginCallback implements ApiCallback<LoginAttrReqBean, RespBean<UserInfo>> {

    final MainPresenter presenter;

    AutoLoginCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * onResponse
     */
    @Override
    public void onSuccess(ApiCall<LoginAttrReqBean, RespBean<UserInfo>> call, Response<RespBean<UserInfo>> response) {
        presenter.getView().onAutoLogin(true, response.body().getData(), null);
        OceanEngineManager.getInstance().trackBooleanEvent("auto", true);
    }

    /**
     * onFailure
     */
    @Override
    public void onFailure(Call<RespBean<UserInfo>> call, Throwable t) {
        // Throwable.getMessage() returns null for exceptions built without a message, so the view
        // must accept a null error text.
        presenter.getView().onAutoLogin(false, null, t.getMessage());
        OceanEngineManager.getInstance().trackBooleanEvent("auto", false);
    }
}
