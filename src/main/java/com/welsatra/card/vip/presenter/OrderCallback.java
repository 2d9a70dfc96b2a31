/*
 * Delivers an order-list reply to MyOrderFragment and advances MyOrderPresenter's page counter
 * whenever a reply succeeds.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.bean.CpsOrderRespon;
import com.welsatra.card.vip.fragments.MyOrderFragment;
import com.welsatra.card.vip.net.bean.OrderReqBean;
import com.welsatra.card.vip.net.bean.RespBean;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class OrderCallback implements ApiCallback<OrderReqBean, RespBean<CpsOrderRespon>> {

    final MyOrderPresenter presenter;
    final boolean refresh;

    OrderCallback(MyOrderPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(ApiCall<OrderReqBean, RespBean<CpsOrderRespon>> call, Response<RespBean<CpsOrderRespon>> response) {
        // Advanced before the null check, so even a reply with null data moves to the next page.
        // Starting from pageNo 1, the next load requests page 2.
        presenter.pageNo++;
        // Null data is reported like a network failure, as false with a null list. Otherwise the
        // fragment gets the records list, which may be empty.
        if (response.body().getData() == null) {
            ((MyOrderFragment) presenter.getView()).onGetCpsOrders(false, refresh, null);
        } else {
            ((MyOrderFragment) presenter.getView()).onGetCpsOrders(true, refresh, response.body().getData().getRecords());
        }
    }

    @Override
    public void onFailure(Call<RespBean<CpsOrderRespon>> call, Throwable t) {
        ((MyOrderFragment) presenter.getView()).onGetCpsOrders(false, refresh, null);
    }
}
