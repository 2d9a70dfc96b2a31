/*
 * Forwards the outcome of a PDD goods search to SearchPresenter, along with the keyword and
 * refresh flag captured when the request was built.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.TaobaoShopSearchReqBean;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class PddSearchCallback implements ApiCallback<TaobaoShopSearchReqBean, RespBean<MultiPlatformGoodsListResp>> {

    final SearchPresenter presenter;

    final boolean refresh;
    final String keyword;

    PddSearchCallback(SearchPresenter presenter, String keyword, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(ApiCall<TaobaoShopSearchReqBean, RespBean<MultiPlatformGoodsListResp>> call, Response<RespBean<MultiPlatformGoodsListResp>> response) {
        // Takes the same path as the other platform callbacks. handleSearchResult checks data and
        // list for null, and uses the PDD label only for the search event it logs on refresh.
        presenter.handleSearchResult(keyword, response.body().getData(), refresh, "拼多多");
    }

    @Override
    public void onFailure(Call<RespBean<MultiPlatformGoodsListResp>> call, Throwable t) {
        presenter.showLoadFailed();
    }
}
