/*
 * Turns the reply to GoodsDetailsPresenter.loadPddDetail into one view call: onGetPddShopDetails
 * with the data, onGetPddShopDetails(false, null), or showGoodsInvalidDialog.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.net.bean.PddDetailReqBean;
import com.welsatra.card.vip.net.bean.PddDetailRespBean;
import com.welsatra.card.vip.net.bean.RespBean;
import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import delegate.net.http.client.call.core.ApiException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * PDD详情
 */
class PddDetailCallback implements ApiCallback<PddDetailReqBean, RespBean<PddDetailRespBean>> {
    final GoodsDetailsPresenter presenter;

    PddDetailCallback(GoodsDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiCall<PddDetailReqBean, RespBean<PddDetailRespBean>> call, Response<RespBean<PddDetailRespBean>> response) {
        // A successful call whose body carries no data is reported the same way as a failed call.
        if (response.body().getData() == null) {
            presenter.getView().onGetPddShopDetails(false, null);
        } else {
            presenter.getView().onGetPddShopDetails(true, response.body().getData());

        }
    }

    @Override
    public void onFailure(Call<RespBean<PddDetailRespBean>> call, Throwable throwable) {
        // The instanceof test guards the cast; only an ApiException with code 50001 opens
        // showGoodsInvalidDialog, and any other error, e.g. a timeout that is not an ApiException,
        // takes the plain failure path.
        if (throwable instanceof ApiException && ((ApiException) throwable).code() == 50001) {
            presenter.getView().showGoodsInvalidDialog();
        } else {
            presenter.getView().onGetPddShopDetails(false, null);
        }
    }
}
