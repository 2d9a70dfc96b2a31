/*
 * Receives a page requested by FiftyShopPresenter.loadShopList and advances that presenter's
 * paging state. A page with data bumps pageNo and stores the returned context, which the next
 * request sends back; no data or a failed call reports false with a null list and changes nothing.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.activity.FiftyShopInAggregateActivity;
import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp;
import com.welsatra.card.vip.net.bean.GoodsListReqBean;
import com.welsatra.card.vip.net.bean.RespBean;
import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class FiftyShopListCallback implements ApiCallback<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>> {
    final FiftyShopPresenter presenter;

    FiftyShopListCallback(FiftyShopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiCall<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>> call, Response<RespBean<MultiPlatformGoodsListResp>> response) {
        if (response.body().getData() == null) {
            ((FiftyShopInAggregateActivity) presenter.getView()).onGetShopList(false, null);
        } else {
            presenter.pageNo++;
            // An error while reading the context is only printed, so the page still reaches the
            // view, with pageNo already moved on, e.g. from 1 to 2.
            try {
                presenter.context = response.body().getData().getContext();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            ((FiftyShopInAggregateActivity) presenter.getView()).onGetShopList(true, response.body().getData().getList());
        }
    }

    @Override
    public void onFailure(Call<RespBean<MultiPlatformGoodsListResp>> call, Throwable throwable) {
        ((FiftyShopInAggregateActivity) presenter.getView()).onGetShopList(false, null);
    }
}
