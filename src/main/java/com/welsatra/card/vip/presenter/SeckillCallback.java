/*
 * Reports the outcome of TaobaoSpikePresenter.loadSeckill to TaobaoSpikeDetailsFragment: true with
 * the whole response body when the call succeeds, false with null when it fails.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.fragments.TaobaoSpikeDetailsFragment;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.SpikeReqBean;
import com.welsatra.card.vip.net.bean.SpikeRespBean;
import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 秒杀
 */
class SeckillCallback implements ApiCallback<SpikeReqBean, RespBean<SpikeRespBean>> {
    final TaobaoSpikePresenter presenter;

    SeckillCallback(TaobaoSpikePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The body is passed as is, without checking its code or data, so any inspection of the result
     * is left to the fragment.
     */
    @Override
    public void onSuccess(ApiCall<SpikeReqBean, RespBean<SpikeRespBean>> call, Response<RespBean<SpikeRespBean>> response) {
        ((TaobaoSpikeDetailsFragment) presenter.getView()).onGetSeckill(true, response.body());
    }

    @Override
    public void onFailure(Call<RespBean<SpikeRespBean>> call, Throwable throwable) {
        ((TaobaoSpikeDetailsFragment) presenter.getView()).onGetSeckill(false, null);
    }
}
