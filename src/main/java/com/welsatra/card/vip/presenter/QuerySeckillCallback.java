/*
 * Passes the result of TaobaoSpikePresenter.querySeckill to the fragment as a code plus body. A
 * reply forwards the body's own code with the whole body; an ApiException forwards its code with a
 * null body.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.fragments.TaobaoSpikeDetailsFragment;
import com.welsatra.card.vip.net.bean.QuerySeckillRespBean;
import com.welsatra.card.vip.net.bean.RespBean;
import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import delegate.net.http.client.call.core.ApiException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 秒杀结果查询
 */
class QuerySeckillCallback implements ApiCallback<Object, RespBean<QuerySeckillRespBean>> {
    final TaobaoSpikePresenter presenter;

    QuerySeckillCallback(TaobaoSpikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiCall<Object, RespBean<QuerySeckillRespBean>> call, Response<RespBean<QuerySeckillRespBean>> response) {
        ((TaobaoSpikeDetailsFragment) presenter.getView()).onQuerySeckill(response.body().getCode(), response.body());
    }

    @Override
    public void onFailure(Call<RespBean<QuerySeckillRespBean>> call, Throwable throwable) {
        // Failures that are not ApiException produce no callback, so the fragment hears nothing
        // for them.
        if (throwable instanceof ApiException) {
            ApiException exception = (ApiException) throwable;
            ((TaobaoSpikeDetailsFragment) presenter.getView()).onQuerySeckill(exception.code(), null);
        }
    }
}
