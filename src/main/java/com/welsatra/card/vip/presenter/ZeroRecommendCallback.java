/*
 * Delivers Taobao recommendations to TaobaoZeroDetailsFragment as a success flag plus a list,
 * handling each case the way RecommendCallback does.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp;
import com.welsatra.card.vip.fragments.TaobaoZeroDetailsFragment;
import com.welsatra.card.vip.net.bean.RecommendedGoodsReqBean;
import com.welsatra.card.vip.net.bean.RespBean;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class ZeroRecommendCallback implements ApiCallback<RecommendedGoodsReqBean, RespBean<MultiPlatformGoodsListResp>> {

    final TaobaoZeroDetailsPresenter presenter;

    ZeroRecommendCallback(TaobaoZeroDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiCall<RecommendedGoodsReqBean, RespBean<MultiPlatformGoodsListResp>> call, Response<RespBean<MultiPlatformGoodsListResp>> response) {
        // Null data yields false and null. Otherwise the fragment gets true with getList(), which
        // is passed on unchecked and may itself be null.
        if (response.body().getData() == null) {
            ((TaobaoZeroDetailsFragment) presenter.getView()).onGetRecommendedList(false, null);
        } else {
            ((TaobaoZeroDetailsFragment) presenter.getView()).onGetRecommendedList(true, response.body().getData().getList());
        }
    }

    /**
     * Failed requests give the same false and null as empty data, so the fragment cannot tell the
     * two apart.
     */
    @Override
    public void onFailure(Call<RespBean<MultiPlatformGoodsListResp>> call, Throwable t) {
        ((TaobaoZeroDetailsFragment) presenter.getView()).onGetRecommendedList(false, null);
    }
}
