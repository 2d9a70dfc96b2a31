/*
 * Fetches goods to recommend beside a PDD product by searching PDD with the product's own keyword.
 * The results go to PddRecommendCallback together with the product id, so that the callback can
 * drop the product itself from the list.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.fragments.PddDetailsFragment;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.net.ResponseCheckCallback;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.net.bean.PddShopSearchReqBean;

import delegate.net.http.client.call.core.ApiFactory;

public class PddDetailsPresenter extends BasePresenterImpl<PddDetailsFragment> {
    private GoodsApi pddApi = ApiFactory.create(GoodsApi.class, ApiClient.getInstance().defaultRetrofit(),
            ResponseCheckCallback.class);

    public PddDetailsPresenter(@NonNull PddDetailsFragment view) {
        super(view);
    }

    // 推荐商品适合拼多多的搜索
    public void loadRecommended(long goodsId, String keyword) {
        // Keywords over 18 characters are cut to their first 12: a 20-character keyword becomes 12
        // characters, while an 18-character one is sent whole. keyword must be non-null.
        if (keyword.length() > 18) {
            keyword = keyword.substring(0, 12);
        }
        PddShopSearchReqBean req = new PddShopSearchReqBean();
        req.setKeyword(keyword);
        req.setPage(1);
        // Asks for 11 so that 10 remain when the product itself is among the results and the
        // callback removes it.
        req.setPage_size(11);
        pddApi.searchPdd(req).enqueue(new PddRecommendCallback(this, goodsId));
    }
}
