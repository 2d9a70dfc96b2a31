/*
 * Presenter for ZeroGoodsListFragment that pages two goods lists through the same GoodsApi call.
 * Each list has its own page number and context: loadTabGoods uses the bottom pair and
 * ZeroBottomTbkListCallback advances it, while loadTabGoodsMore uses pageNo and context and
 * ZeroTbkListCallback advances them. Both record a page event with the tab id before sending.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.fragments.ZeroGoodsListFragment;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.net.ResponseCheckCallback;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.net.bean.GoodsListReqBean;
import com.ralradex.analytics.events.PageEvents;
import delegate.net.http.client.call.core.ApiFactory;

public class ZeroGoodsListPresenter<T extends ZeroGoodsListFragment> extends BasePresenterImpl<T> {

    /**
     * Paging state for loadTabGoodsMore; package-visible so ZeroTbkListCallback can move it
     * forward after each page with data.
     */
    int pageNo = 1;
    String context = "";

    private GoodsApi api = ApiFactory.create(GoodsApi.class, ApiClient.getInstance().defaultRetrofit(), ResponseCheckCallback.class);

    public ZeroGoodsListPresenter(@NonNull T view) {
        super(view);
    }


    int bottomPageNo = 1;
    String bottomContext = "";

    /**
     * Uses bottomPageNo and bottomContext; results go to onGetZeroBottomTbkList.
     */
    public void loadTabGoods(String tabId, int pageSize) {
        PageEvents.HomeEvents.onHomeExtra(String.valueOf(tabId));
        GoodsListReqBean bean = new GoodsListReqBean();
        bean.setPageNo(bottomPageNo);
        bean.setPageSize(pageSize);
        bean.setTabId(tabId);
        // The context is sent on every page, including the first.
        bean.setContext(bottomContext);
        api.getGoodsList(bean).enqueue(new ZeroBottomTbkListCallback(this));
    }

    public void loadTabGoodsMore(String tabId, int pageSize) {
        PageEvents.HomeEvents.onHomeExtra(String.valueOf(tabId));
        GoodsListReqBean bean = new GoodsListReqBean();
        bean.setPageNo(pageNo);
        bean.setPageSize(pageSize);
        bean.setTabId(tabId);
        bean.setContext(context);
        api.getGoodsList(bean).enqueue(new ZeroTbkListCallback(this));
    }

}
