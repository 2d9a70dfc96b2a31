/*
 * Runs keyword searches on Taobao, JD and PDD for the multi-platform search fragment, and sends
 * every reply to one handler. Each search builds a platform-specific request for 10 items per
 * page. Its callback feeds handleSearchResult, which updates the page counter, logs a search event
 * on refresh and passes the list to the view. All three platforms share one pageNo, so switching
 * platform without a refresh continues from the other platform's page.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp;
import com.welsatra.card.vip.fragments.MultiPlaformSeachFragment;
import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.net.ResponseCheckCallback;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.net.bean.PddShopSearchReqBean;
import com.welsatra.card.vip.net.bean.TaobaoShopSearchReqBean;
import com.welsatra.card.vip.net.bean.jd.JdShopSearchReqBean;
import com.ralradex.analytics.events.CommonEvents;

import delegate.net.http.client.call.core.ApiFactory;

public class SearchPresenter extends BasePresenterImpl<MultiPlaformSeachFragment> {

    private GoodsApi searchApi = ApiFactory.create(GoodsApi.class, ApiClient.getInstance().defaultRetrofit(), ResponseCheckCallback.class);

    /**
     * Next page for load-more, counted from 1. A successful refresh sets it to 2, and each later
     * successful load-more raises it by one; failures leave it unchanged.
     */
    private int pageNo = 1;

    public SearchPresenter(@NonNull MultiPlaformSeachFragment view) {
        super(view);
    }

    /**
     * Every platform reports failure through this one view method, with the same retry message.
     */
    final void showLoadFailed() {
        getView().onGetTaobaoShopFailed("加载失败,请重试!");
    }

    public void searchTaobao(String keyword, boolean isRefresh, boolean hasCover, String sort) {
        TaobaoShopSearchReqBean request = new TaobaoShopSearchReqBean();
        // 关键字
        request.setSearch(keyword);

        // A refresh always asks for page 1 without touching pageNo; the counter is reset only when
        // the reply succeeds.
        if (isRefresh) {
            request.setPage_no("1");
        } else {
            request.setPage_no("" + pageNo);
        }

        //是否有优惠卷
        request.setHas_coupon(hasCover);
        // 排序方式
        request.setSort(sort);
        //页数
        request.setPage_size("10");

        searchApi.searchTaobao(request).enqueue(new TaobaoSearchCallback(this, request, isRefresh));
    }

    public void searchJd(String keyword, boolean isRefresh, boolean isCoupon, String sort, String sortName) {
        JdShopSearchReqBean request = new JdShopSearchReqBean();
        //关键字
        request.setKeyword(keyword);

        if (isRefresh)
            request.setPageIndex(String.valueOf(1));
        else
            request.setPageIndex(String.valueOf(pageNo));

        //是否有优惠卷
        request.setIsCoupon(isCoupon?"1":"0");

        // 排序方式
        request.setSort(sort);

        request.setSortName(sortName);

        //页数
        request.setPageSize(String.valueOf(10));

        searchApi.searchJd(request).enqueue(new JdSearchCallback(this, keyword, isRefresh));
    }

    public void searchPdd(String keyword, boolean isRefresh, boolean isCoupon, int sortType) {
        PddShopSearchReqBean req = new PddShopSearchReqBean();
        req.setKeyword(keyword);

        // The PDD request takes the page as an int, while the Taobao and JD requests take strings.
        if (isRefresh)
            req.setPage(1);
        else
            req.setPage(pageNo);

        req.setWith_coupon(isCoupon);
        req.setSort_type(sortType);
        req.setPage_size(10);

        searchApi.searchGoodsByPdd(req).enqueue(new PddSearchCallback(this, keyword, isRefresh));
    }

    /**
     * platformSource is used only for the search event logged on refresh. The size reported there
     * is the size of that first page, for example 10.
     */
    void handleSearchResult(String keyword, MultiPlatformGoodsListResp data, boolean isRefresh, @CommonEvents.PlatformSource String platformSource) {
        if (data == null || data.getList() == null) {
            showLoadFailed();
        } else {
            if (isRefresh) {
                // Reset and then incremented below, so a successful refresh always leaves pageNo
                // at 2 for the next load-more.
                pageNo = 1;
                CommonEvents.SearchEvents.onSearchResultShown(keyword, data.getList().size(), platformSource);
            }
            pageNo++;
            //添加list
            getView().onGetTaobaoShopSuccess(keyword, data.getList(), 0);
        }
    }
}
