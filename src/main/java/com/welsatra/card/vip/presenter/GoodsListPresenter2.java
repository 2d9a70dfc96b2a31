/*
 * Loads paged goods lists for a GoodsListFragment subtype and shares its paging cursor with
 * GoodsListCallback. loadGoodsList logs a home-tab event, builds the request from a reset cursor
 * or the stored cursor, and enqueues it. The callback then moves pageNo and pagingContext forward
 * on success. A non-refresh load therefore repeats the same page unless an earlier load has
 * completed.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welsatra.card.vip.net.ApiClient;
import delegate.net.http.client.call.core.ApiFactory;
import com.welsatra.card.vip.net.ResponseCheckCallback;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.fragments.GoodsListFragment;
import com.welsatra.card.vip.net.bean.GoodsListReqBean;
import com.welsatra.card.vip.util.CommonUtils;
import com.ralradex.analytics.events.PageEvents;

public class GoodsListPresenter2<T extends GoodsListFragment> extends BasePresenterImpl<T> {

    private GoodsApi api = ApiFactory.create(
            GoodsApi.class,
            ApiClient.getInstance().defaultRetrofit(),
            ResponseCheckCallback.class);

    /**
     * Next page to request; it is package-private so that GoodsListCallback can write it.
     */
    int pageNo = 1;
    /**
     * Server-supplied paging context sent with non-refresh loads; it stays empty until a reply
     * provides one.
     */
    String pagingContext = "";

    public GoodsListPresenter2(@NonNull T view) {
        super(view);
    }

    /**
     * Returns false when the view is null or CommonUtils reports its activity as not alive;
     * callbacks use it to skip UI updates after the screen is gone.
     */
    public boolean isActivityValid() {
        Fragment fragment = getView();
        if (fragment == null) {
            return false;
        }
        return CommonUtils.isActivityAlive(fragment.getActivity());
    }

    public void loadGoodsList(boolean refresh, String tabId, String sort, boolean hasCoupon, int pageSize) {

        PageEvents.HomeEvents.onHomeExtra(String.valueOf(tabId));

        GoodsListReqBean taobaoDiscountReqBean = new GoodsListReqBean();

        // A refresh sends page 1 with an empty context but does not reset the stored fields here;
        // that happens only when the reply arrives.
        if (refresh) {
            taobaoDiscountReqBean.setContext("");
            taobaoDiscountReqBean.setPageNo(1);
        } else {

            taobaoDiscountReqBean.setPageNo(pageNo);
            taobaoDiscountReqBean.setContext(pagingContext);
        }

        taobaoDiscountReqBean.setPageSize(pageSize);
        taobaoDiscountReqBean.setSort(sort);
        taobaoDiscountReqBean.setTabId(tabId);

        taobaoDiscountReqBean.setHasCoupon(hasCoupon);

        api.getGoodsList(taobaoDiscountReqBean).enqueue(new GoodsListCallback(this, refresh));

    }


}
