/*
 * Presenter for the Taobao discount details fragment. It requests one page of recommended goods
 * for a platform goods ID through GoodsApi. It then hands the reply to TaobaoRecommendCallback,
 * which updates the fragment.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.net.ApiClient;
import delegate.net.http.client.call.core.ApiFactory;
import com.welsatra.card.vip.net.ResponseCheckCallback;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.fragments.TaobaoDiscountDetailsFragment;
import com.welsatra.card.vip.net.bean.TbRecommendedReq;

public class TaobaoDiscountDetailsPresenter extends BasePresenterImpl<TaobaoDiscountDetailsFragment> {

    /**
     * The service is built through ApiFactory on the client's default Retrofit instance, with
     * ResponseCheckCallback passed in as the callback class.
     */
    private GoodsApi api = ApiFactory.create(
            GoodsApi.class,
            ApiClient.getInstance().defaultRetrofit(),
            ResponseCheckCallback.class);


    public TaobaoDiscountDetailsPresenter(@NonNull TaobaoDiscountDetailsFragment view) {
        super(view);
    }


    public void loadRecommendedGoods(long platformGoodsID) {
        TbRecommendedReq req = new TbRecommendedReq();
        // The numeric ID is sent as its decimal string, so 987 becomes "987".
        req.setPlatformGoodsId(platformGoodsID + "");

        // The request is fixed to page 1 with ten items and keeps no paging state, so each call
        // fetches the same first page.
        req.setPageNo(1);
        req.setPageSize(10);

        api.getTaobaoRecommendedGoods(req).enqueue(new TaobaoRecommendCallback(this));
    }

}
