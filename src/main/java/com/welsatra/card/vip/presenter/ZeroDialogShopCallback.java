/*
 * Delivers the goods page requested by ZeroBuyPresenter.loadZeroGoodsList to
 * ZeroBuyInAggregateActivity.onGetZeroDialogShop.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.activity.ZeroBuyInAggregateActivity;
import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp;
import com.welsatra.card.vip.net.bean.GoodsListReqBean;
import com.welsatra.card.vip.net.bean.RespBean;
import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds only the presenter, used to reach the view when the reply arrives.
 */
class ZeroDialogShopCallback implements ApiCallback<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>> {
    final ZeroBuyPresenter presenter;

    ZeroDialogShopCallback(ZeroBuyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiCall<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>> call, Response<RespBean<MultiPlatformGoodsListResp>> response) {
        // The flag and the list both come from one null check on data: a body with data gives
        // (true, its list), a body without gives (false, null), the same as a failed call.
        MultiPlatformGoodsListResp data = response.body().getData();
        ((ZeroBuyInAggregateActivity) presenter.getView()).onGetZeroDialogShop(data != null, data != null ? data.getList() : null);
    }

    @Override
    public void onFailure(Call<RespBean<MultiPlatformGoodsListResp>> call, Throwable throwable) {
        ((ZeroBuyInAggregateActivity) presenter.getView()).onGetZeroDialogShop(false, null);
    }
}
