/*
 * Forwards the outcome of a JD goods search to SearchPresenter, along with the keyword and refresh
 * flag captured when the request was sent.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.jd.JdShopSearchReqBean;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class JdSearchCallback implements ApiCallback<JdShopSearchReqBean, RespBean<MultiPlatformGoodsListResp>> {

    final SearchPresenter presenter;

    final boolean refresh;
    final String keyword;

    JdSearchCallback(SearchPresenter presenter, String keyword, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(ApiCall<JdShopSearchReqBean, RespBean<MultiPlatformGoodsListResp>> call, Response<RespBean<MultiPlatformGoodsListResp>> response) {
        // Reads body() without a null check. handleSearchResult treats null data or a null list as
        // a failure, and uses the JD label only for the search event it logs on refresh.
        presenter.handleSearchResult(keyword, response.body().getData(), refresh, "京东");
    }

    @Override
    public void onFailure(Call<RespBean<MultiPlatformGoodsListResp>> call, Throwable t) {
        presenter.showLoadFailed();
    }
}
