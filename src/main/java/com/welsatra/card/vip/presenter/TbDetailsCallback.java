/*
 * Finishes GoodsDetailsPresenter.loadTbDetail: it first closes the loading dialog that method
 * opened, then hands the details, the invalid-goods dialog or an error message to the view.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.bean.TaobaoDetailsBean;
import com.welsatra.card.vip.net.bean.RespBean;
import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import delegate.net.http.client.call.core.ApiException;
import retrofit2.Call;
import retrofit2.Response;

class TbDetailsCallback implements ApiCallback<Object, RespBean<TaobaoDetailsBean>> {
    final GoodsDetailsPresenter presenter;

    TbDetailsCallback(GoodsDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiCall<Object, RespBean<TaobaoDetailsBean>> call, Response<RespBean<TaobaoDetailsBean>> response) {
        presenter.getView().closeLoadingDialog();
        presenter.getView().onGetTbDetails(true, response.body().getData(), null);
    }

    @Override
    public void onFailure(Call<RespBean<TaobaoDetailsBean>> call, Throwable throwable) {
        // The dialog is closed before branching so that neither failure path leaves it on screen.
        presenter.getView().closeLoadingDialog();

        if (throwable instanceof ApiException && ((ApiException) throwable).code() == 50001) {

            presenter.getView().showGoodsInvalidDialog();
        } else {
            // The exception's message goes to the view as the error text; Throwable.getMessage()
            // may return null.
            presenter.getView().onGetTbDetails(false, null, throwable.getMessage());
        }
    }
}
