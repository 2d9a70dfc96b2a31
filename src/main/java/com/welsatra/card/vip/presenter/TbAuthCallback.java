package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.net.bean.BindTaobaoReqBean;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.TbAuthResp;
import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Hands the Taobao authorization answer (the page where the user signs in to Taobao) to the
 * dialog; a failure passes its throwable.
 */
class TbAuthCallback implements ApiCallback<BindTaobaoReqBean, RespBean<TbAuthResp>> {
    final BindTbPresenter presenter;

    TbAuthCallback(BindTbPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiCall<BindTaobaoReqBean, RespBean<TbAuthResp>> call, Response<RespBean<TbAuthResp>> response) {
        presenter.getView().onBindTaobao(true, response, null);
    }

    @Override
    public void onFailure(Call<RespBean<TbAuthResp>> call, Throwable throwable) {
        presenter.getView().onBindTaobao(false, null, throwable);
    }
}
