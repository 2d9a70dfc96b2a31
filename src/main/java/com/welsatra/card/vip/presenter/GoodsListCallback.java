/*
 * Applies a goods-list reply to GoodsListPresenter2 and its fragment, and advances the paging
 * state that the next non-refresh load reads. Both outcomes are dropped once the fragment or its
 * activity is gone. A reply with data updates the fragment first, then pageNo and pagingContext.
 * Missing data or a failed call reports false and leaves the paging state untouched.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp;
import com.welsatra.card.vip.fragments.GoodsListFragment;
import com.welsatra.card.vip.net.bean.GoodsListReqBean;
import com.welsatra.card.vip.net.bean.RespBean;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class GoodsListCallback implements ApiCallback<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>> {

    /**
     * Tells whether the request restarted from page one; it is echoed to the fragment and decides
     * whether pageNo is reset.
     */
    final boolean refresh;
    final GoodsListPresenter2 presenter;


    GoodsListCallback(GoodsListPresenter2 presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }


    @Override
    public void onSuccess(ApiCall<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>> call, Response<RespBean<MultiPlatformGoodsListResp>> response) {
        if (!presenter.isActivityValid()) {
            return;
        }
        if (response.body().getData() == null) {
            ((GoodsListFragment) presenter.getView()).onGetTbkList(false, null, refresh);
            return;
        }

        ((GoodsListFragment) presenter.getView()).onGetTbkList(true, response.body().getData().getList(), refresh);
        // For example, after a refresh pageNo goes to 1 and then 2, so the next load asks for page
        // 2; after a load of page 3 it becomes 4.
        if (refresh) {
            presenter.pageNo = 1;
        }
        presenter.pageNo++;
        // If reading the context fails, the error is only printed, and the previous pagingContext
        // stays while pageNo has already advanced.
        try {
            presenter.pagingContext = response.body().getData().getContext();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<RespBean<MultiPlatformGoodsListResp>> call, Throwable e) {
        if (!presenter.isActivityValid()) {
            return;
        }
        ((GoodsListFragment) presenter.getView()).onGetTbkList(false, null, refresh);
    }
}
