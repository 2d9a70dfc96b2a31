/*
 * Reports the result of UnbindPresenter.unbindTaobao: onUnbindTb(true, null) on success, or false
 * with the exception message on failure.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.TokenBean;
import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class UnbindCallback implements ApiCallback<TokenBean, RespBean> {
    final UnbindPresenter presenter;

    UnbindCallback(UnbindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiCall<TokenBean, RespBean> call, Response<RespBean> response) {
        // Success is taken from the call completing; the body is not read.
        presenter.getView().onUnbindTb(true, null);
    }

    @Override
    public void onFailure(Call<RespBean> call, Throwable throwable) {
        // getMessage() can be null, in which case the view gets false with no text.
        presenter.getView().onUnbindTb(false, throwable.getMessage());
    }
}
