/*
 * Delivers Taobao recommended goods to TaobaoDetailsFragment as a success flag plus a list, and
 * treats a reply without data like a failed request.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp;
import com.welsatra.card.vip.fragments.TaobaoDetailsFragment;
import com.welsatra.card.vip.net.bean.RecommendedGoodsReqBean;
import com.welsatra.card.vip.net.bean.RespBean;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class RecommendCallback implements ApiCallback<RecommendedGoodsReqBean, RespBean<MultiPlatformGoodsListResp>> {

    final TaobaoDetailsPresenter presenter;

    RecommendCallback(TaobaoDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiCall<RecommendedGoodsReqBean, RespBean<MultiPlatformGoodsListResp>> call, Response<RespBean<MultiPlatformGoodsListResp>> response) {
        // Null data gives false and a null list. Otherwise the fragment gets true with getList(),
        // which is not checked here, so the list can still be null.
        if (response.body().getData() == null) {
            ((TaobaoDetailsFragment) presenter.getView()).onGetRecommendedList(false, null);
        } else {
            ((TaobaoDetailsFragment) presenter.getView()).onGetRecommendedList(true, response.body().getData().getList());
        }
    }

    /**
     * Failed requests also give false and null, so the fragment sees the same signal as for empty
     * data.
     */
    @Override
    public void onFailure(Call<RespBean<MultiPlatformGoodsListResp>> call, Throwable t) {
        ((TaobaoDetailsFragment) presenter.getView()).onGetRecommendedList(false, null);
    }
}
