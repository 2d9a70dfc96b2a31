/*
 * Loads pages of CPS orders for MyOrderFragment. It keeps a page counter that OrderCallback
 * advances after each reply that succeeds.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.fragments.MyOrderFragment;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.net.ResponseCheckCallback;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.net.bean.OrderReqBean;
import com.welsatra.card.vip.order.Tier;

import delegate.net.http.client.call.core.ApiFactory;

public class MyOrderPresenter extends BasePresenterImpl<MyOrderFragment> {
    /**
     * Next page to request, counted from 1. It is reset here on refresh and incremented only in
     * OrderCallback.onSuccess, so a failed load asks for the same page again.
     */
    int pageNo = 1;

    private GoodsApi orderApi = ApiFactory.create(GoodsApi.class, ApiClient.getInstance().defaultRetrofit(),
            ResponseCheckCallback.class);
    public MyOrderPresenter(@NonNull MyOrderFragment myOrderFragment) {
        super(myOrderFragment);
    }

    public void loadOrders(boolean isRefresh, String orderType, Tier tier) {
        if (isRefresh) {
            pageNo = 1;
        }
        OrderReqBean reqBean = new OrderReqBean();
        reqBean.setOrderType(orderType);
        // The tier's label becomes the order status filter of the request.
        reqBean.setBcbuyStatus(tier.getLabel());
        // Sent as a string. After a refresh and one successful reply, the next non-refresh load
        // sends "2".
        reqBean.setPageNo("" + pageNo);
        orderApi.listCpsOrders(reqBean).enqueue(new OrderCallback(this, isRefresh));
    }
}
