/*
 * Requests Taobao recommendations for a product on the zero detail screen. It uses the same
 * recommendation request as TaobaoDetailsPresenter but routes the reply to ZeroRecommendCallback.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.fragments.TaobaoZeroDetailsFragment;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.net.ResponseCheckCallback;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.net.bean.TbRecommendedReq;

import delegate.net.http.client.call.core.ApiFactory;

public class TaobaoZeroDetailsPresenter extends BasePresenterImpl<TaobaoZeroDetailsFragment> {

    private GoodsApi recommendApi = ApiFactory.create(GoodsApi.class, ApiClient.getInstance().defaultRetrofit(),
            ResponseCheckCallback.class);

    public TaobaoZeroDetailsPresenter(@NonNull TaobaoZeroDetailsFragment detailsFragment) {
        super(detailsFragment);
    }

    /**
     * Sends the id as a decimal string and asks for page 1 with 10 items only; this presenter does
     * no further paging.
     */
    public void loadRecommended(long goodsId) {
        TbRecommendedReq goods = new TbRecommendedReq();
        goods.setPlatformGoodsId(String.valueOf(goodsId));
        goods.setPageNo(1);
        goods.setPageSize(10);
        recommendApi.getTaobaoRecommendedGoods(goods).enqueue(new ZeroRecommendCallback(this));
    }
}
