/*
 * Presenter for FiftyShopInAggregateActivity that loads a reward block and a paged goods list from
 * GoodsApi. pageNo and context are package-visible so FiftyShopListCallback can advance them after
 * each page.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.activity.FiftyShopInAggregateActivity;
import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.net.ResponseCheckCallback;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.net.bean.GoodsListReqBean;
import delegate.net.http.client.call.core.ApiFactory;

public class FiftyShopPresenter extends BasePresenterImpl<FiftyShopInAggregateActivity> {
    /**
     * Next page to request; starts at 1 and is raised only by FiftyShopListCallback.
     */
    int pageNo = 1;
    private GoodsApi api = ApiFactory.create(GoodsApi.class, ApiClient.getInstance().defaultRetrofit(), ResponseCheckCallback.class);
    String context = "";

    public FiftyShopPresenter(@NonNull FiftyShopInAggregateActivity view) {
        super(view);
    }

    public void loadFiftyReward() {
        api.getFiftyReward().enqueue(new FiftyRewardCallback(this));
    }

    /**
     * @param tabId 标签id
     */
    public void loadShopList(String tabId) {
        GoodsListReqBean bean = new GoodsListReqBean();
        // The first page goes out without a context; from page 2 on, the context saved from the
        // previous reply is sent.
        if (pageNo != 1) {
            bean.setContext(context);
        }
        bean.setPageNo(pageNo);
        bean.setPageSize(10);
        bean.setTabId(tabId);

        api.getGoodsList(bean).enqueue(new FiftyShopListCallback(this));
    }
}
