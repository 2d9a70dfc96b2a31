/*
 * Requests the first page of Taobao goods recommended for a given product and hands the reply to
 * RecommendCallback for TaobaoDetailsFragment.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.fragments.TaobaoDetailsFragment;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.net.ResponseCheckCallback;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.net.bean.TbRecommendedReq;

import delegate.net.http.client.call.core.ApiFactory;

public class TaobaoDetailsPresenter extends BasePresenterImpl<TaobaoDetailsFragment> {

    private GoodsApi recommendApi = ApiFactory.create(GoodsApi.class, ApiClient.getInstance().defaultRetrofit(), ResponseCheckCallback.class);

    public TaobaoDetailsPresenter(@NonNull TaobaoDetailsFragment view) {
        super(view);
    }

    /**
     * Always asks for page 1 with 10 items, and sends the numeric id as its decimal string, so 123
     * becomes "123". There is no retry, so a single failure reaches the fragment as a failed
     * result.
     */
    public void loadRecommended(long goodsId) {
        TbRecommendedReq goods = new TbRecommendedReq();
        goods.setPlatformGoodsId(String.valueOf(goodsId));
        goods.setPageNo(1);
        goods.setPageSize(10);
        recommendApi.getTaobaoRecommendedGoods(goods).enqueue(new RecommendCallback(this));
    }
}
