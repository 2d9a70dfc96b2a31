/*
 * Handles the reply to BindTbPresenter.bindTaobao: on success it stores the uid and nick it was
 * built with in UserManager's user info and reports onBindTaobao(true, 0); on failure it reports
 * false with the ApiException code.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.BindTaobaoReqBean;
import com.welsatra.card.vip.net.bean.RespBean;
import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import delegate.net.http.client.call.core.ApiException;
import retrofit2.Call;
import retrofit2.Response;

class BindTaobaoCallback implements ApiCallback<BindTaobaoReqBean, RespBean> {
    final BindTbPresenter presenter;
    final String tbUid;
    final String tbNick;

    BindTaobaoCallback(BindTbPresenter presenter, String tbUid, String tbNick) {
        this.presenter = presenter;
        this.tbUid = tbUid;
        this.tbNick = tbNick;
    }

    @Override
    public void onSuccess(ApiCall<BindTaobaoReqBean, RespBean> call, Response<RespBean> response) {
        // The user info is changed only after the server accepts the bind, so a failed request
        // leaves the stored uid and nick as they were.
        UserManager.getInstance().getUserInfo().setTbUid(tbUid);
        UserManager.getInstance().getUserInfo().setTbNick(tbNick);
        presenter.getView().onBindTaobao(true, 0);
    }

    @Override
    public void onFailure(Call<RespBean> call, Throwable throwable) {
        presenter.getView().onBindTaobao(false, ((ApiException) throwable).code());
    }
}
