/*
 * Forwards the outcome of a Taobao goods search to SearchPresenter. It holds on to the request so
 * the keyword can be read back from it.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.TaobaoShopSearchReqBean;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class TaobaoSearchCallback implements ApiCallback<TaobaoShopSearchReqBean, RespBean<MultiPlatformGoodsListResp>> {

    final SearchPresenter presenter;
    final boolean refresh;
    final TaobaoShopSearchReqBean request;

    TaobaoSearchCallback(SearchPresenter presenter, TaobaoShopSearchReqBean req, boolean refresh) {
        this.presenter = presenter;
        this.request = req;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(ApiCall<TaobaoShopSearchReqBean, RespBean<MultiPlatformGoodsListResp>> call, Response<RespBean<MultiPlatformGoodsListResp>> response) {
        // The keyword comes from the request's search field, which searchTaobao set to the user's
        // keyword. The Taobao label is used only for the search event logged on refresh.
        presenter.handleSearchResult(request.getSearch(), response.body().getData(), refresh, "淘宝");
    }

    @Override
    public void onFailure(Call<RespBean<MultiPlatformGoodsListResp>> call, Throwable t) {
        presenter.showLoadFailed();
    }
}
