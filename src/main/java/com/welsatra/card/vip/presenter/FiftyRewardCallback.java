/*
 * Delivers the result of FiftyShopPresenter.loadFiftyReward to the view: the reward data when the
 * body's code is 0, or null when the call fails.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.bean.FiftyShopRespBean;
import com.welsatra.card.vip.net.bean.RespBean;
import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class FiftyRewardCallback implements ApiCallback<Object, RespBean<FiftyShopRespBean>> {
    final FiftyShopPresenter presenter;

    FiftyRewardCallback(FiftyShopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiCall<Object, RespBean<FiftyShopRespBean>> call, Response<RespBean<FiftyShopRespBean>> response) {
        // When the code is not 0 the view is not called at all, so it receives neither data nor
        // the null that onFailure sends.
        if (response != null && response.body().getCode() == 0) {
            presenter.getView().onGetFiftyReward(response.body().getData());
        }
    }

    @Override
    public void onFailure(Call<RespBean<FiftyShopRespBean>> call, Throwable throwable) {
        presenter.getView().onGetFiftyReward(null);
    }
}
