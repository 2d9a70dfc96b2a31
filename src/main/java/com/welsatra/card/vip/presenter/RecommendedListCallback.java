/*
 * Delivers the recommended goods page requested by TaobaoSpikePresenter.loadRecommended to
 * TaobaoSpikeDetailsFragment. Unlike the list callbacks that page, it keeps no state: the
 * presenter always asks for page 1 with 10 items.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp;
import com.welsatra.card.vip.fragments.TaobaoSpikeDetailsFragment;
import com.welsatra.card.vip.net.bean.RecommendedGoodsReqBean;
import com.welsatra.card.vip.net.bean.RespBean;
import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 推荐商品列表
 */
class RecommendedListCallback implements ApiCallback<RecommendedGoodsReqBean, RespBean<MultiPlatformGoodsListResp>> {
    final TaobaoSpikePresenter presenter;

    RecommendedListCallback(TaobaoSpikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiCall<RecommendedGoodsReqBean, RespBean<MultiPlatformGoodsListResp>> call, Response<RespBean<MultiPlatformGoodsListResp>> response) {
        // No data in an otherwise successful reply is reported as false with a null list, exactly
        // like a failed call, so the fragment cannot tell the two apart.
        if (response.body().getData() == null) {
            ((TaobaoSpikeDetailsFragment) presenter.getView()).onGetRecommendedList(false, null);
        } else {
            ((TaobaoSpikeDetailsFragment) presenter.getView()).onGetRecommendedList(true, response.body().getData().getList());

        }
    }

    @Override
    public void onFailure(Call<RespBean<MultiPlatformGoodsListResp>> call, Throwable throwable) {
        ((TaobaoSpikeDetailsFragment) presenter.getView()).onGetRecommendedList(false, null);
    }
}
