/*
 * Hands the tab data from ZeroBuyPresenter.loadZeroBuyTab to the activity, or reports false with
 * null when the call fails.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.bean.ZeroBuyBean;
import com.welsatra.card.vip.net.bean.RespBean;
import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class ZeroBuyTabCallback implements ApiCallback<Object, RespBean<ZeroBuyBean>> {
    final ZeroBuyPresenter presenter;

    ZeroBuyTabCallback(ZeroBuyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<RespBean<ZeroBuyBean>> call, Throwable throwable) {
        presenter.getView().onGetZeroBuyTab(false, null);
    }

    @Override
    public void onSuccess(ApiCall<Object, RespBean<ZeroBuyBean>> call, Response<RespBean<ZeroBuyBean>> response) {
        // The data is passed with true even when it is null, so the view must handle a null bean
        // on the success path.
        presenter.getView().onGetZeroBuyTab(true, response.body().getData());
    }
}
