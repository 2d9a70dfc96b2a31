/*
 * Delivers a recommended-goods reply to the view of TaobaoDiscountDetailsPresenter. Present data
 * gives true with the goods list. Missing data and a failed call both give false and null, so the
 * view sees an empty reply and a network error alike.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp;
import com.welsatra.card.vip.fragments.TaobaoDiscountDetailsFragment;
import com.welsatra.card.vip.net.bean.RecommendedGoodsReqBean;
import com.welsatra.card.vip.net.bean.RespBean;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

 class TaobaoRecommendCallback implements ApiCallback<RecommendedGoodsReqBean, RespBean<MultiPlatformGoodsListResp>> {


    final TaobaoDiscountDetailsPresenter presenter;


    TaobaoRecommendCallback(TaobaoDiscountDetailsPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(ApiCall<RecommendedGoodsReqBean, RespBean<MultiPlatformGoodsListResp>> call, Response<RespBean<MultiPlatformGoodsListResp>> response) {
        // Checked before getList() is called, because unwrapping null data would throw a
        // NullPointerException.
        if (response.body().getData() == null) {
            presenter.getView().onGetRecommendedList(false, null);
            return;
        }
        presenter.getView().onGetRecommendedList(true, response.body().getData().getList());

    }

    @Override
    public void onFailure(Call<RespBean<MultiPlatformGoodsListResp>> call, Throwable e) {
        presenter.getView().onGetRecommendedList(false, null);
    }
}
