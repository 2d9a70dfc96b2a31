/*
 * Receives the PDD recommendation search, drops the product being viewed from the list and passes
 * the rest to PddDetailsFragment. A missing list is routed into the failure path instead.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.bean.PDDBean;
import com.welsatra.card.vip.fragments.PddDetailsFragment;
import com.welsatra.card.vip.net.bean.PddShopSearchReqBean;
import com.welsatra.card.vip.net.bean.RespBean;

import java.util.ArrayList;
import java.util.List;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class PddRecommendCallback implements ApiCallback<PddShopSearchReqBean, RespBean<PDDBean>> {

    final PddDetailsPresenter presenter;
    final long goodsId;

    PddRecommendCallback(PddDetailsPresenter presenter, long goodsId) {
        this.presenter = presenter;
        this.goodsId = goodsId;
    }

    @Override
    public void onSuccess(ApiCall<PddShopSearchReqBean, RespBean<PDDBean>> call, Response<RespBean<PDDBean>> response) {
        List<PDDBean.PddChildBean> shops = response.body().getData().getList();
        // A null list goes to onFailure, which reports a failed result to the fragment.
        if (shops == null) {
            onFailure(call.getRawCall(), new Exception("list empty"));
            return;
        }
        // The match is found in a separate pass and removed after the loop, because removing
        // inside the for-each would throw ConcurrentModificationException. Only the first match is
        // removed; any later duplicates stay.
        PDDBean.PddChildBean remove = null;
        for (PDDBean.PddChildBean shop : shops) {
            // Compares the string goods_id with the decimal form of goodsId, so 123 matches "123"
            // but not "0123".
            if (shop.getGoods_id().equals(String.valueOf(goodsId))) {
                remove = shop;
                break;
            }
        }
        if (remove != null)
            shops.remove(remove);
        ((PddDetailsFragment) presenter.getView()).onGetRecommendedList(true, shops);
    }

    @Override
    public void onFailure(Call<RespBean<PDDBean>> call, Throwable t) {
        // The view is gone once the fragment's view is destroyed.
        if (presenter.getView() != null) {
            ((PddDetailsFragment) presenter.getView()).onGetRecommendedList(false, new ArrayList<PDDBean.PddChildBean>());
        }
    }
}
