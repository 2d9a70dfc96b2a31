/*
 * Completes HomePresenter2's home-data request. Both outcomes first close the loading dialog that
 * the presenter opened, then pass the result to the fragment. Success sends true with the response
 * data; failure sends false with null.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.net.bean.HomeDataRespBean;
import com.welsatra.card.vip.net.bean.RespBean;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class HomeDataCallback2 implements ApiCallback<Object, RespBean<HomeDataRespBean>> {

    final HomePresenter2 presenter;

    HomeDataCallback2(HomePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiCall<Object, RespBean<HomeDataRespBean>> call, Response<RespBean<HomeDataRespBean>> response) {
        presenter.getView().closeLoadingDialog();
        presenter.getView().onGetHomeAllData(true, response.body().getData());
    }

    @Override
    public void onFailure(Call<RespBean<HomeDataRespBean>> call, Throwable e) {
        presenter.getView().closeLoadingDialog();
        presenter.getView().onGetHomeAllData(false, null);
    }
}
