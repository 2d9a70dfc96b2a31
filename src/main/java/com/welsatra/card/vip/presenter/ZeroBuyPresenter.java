/*
 * Presenter for ZeroBuyInAggregateActivity that loads the tab data for an id and, for a chosen
 * popup tab, the first page of its goods; each reply is handed to ZeroBuyTabCallback or
 * ZeroDialogShopCallback.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.activity.ZeroBuyInAggregateActivity;
import com.welsatra.card.vip.bean.ZeroBuyBean;
import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.net.ResponseCheckCallback;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.net.bean.GoodsListReqBean;
import delegate.net.http.client.call.core.ApiFactory;

public class ZeroBuyPresenter extends BasePresenterImpl<ZeroBuyInAggregateActivity> {

    private GoodsApi api = ApiFactory.create(GoodsApi.class, ApiClient.getInstance().defaultRetrofit(), ResponseCheckCallback.class);

    public ZeroBuyPresenter(@NonNull ZeroBuyInAggregateActivity view) {
        super(view);
    }

    public void loadZeroBuyTab(String onlyId) {
        api.getZeroBuy(onlyId).enqueue(new ZeroBuyTabCallback(this));
    }

    public void loadZeroGoodsList(ZeroBuyBean.PopupTabItem tabItem) {
        GoodsListReqBean bean = new GoodsListReqBean();
        // Always the first page of 10 with no context, since this presenter keeps no paging state;
        // repeated calls for one tab send identical requests.
        bean.setPageNo(1);
        bean.setPageSize(10);
        bean.setTabId(tabItem.getTabId());
        api.getGoodsList(bean).enqueue(new ZeroDialogShopCallback(this));
    }
}
