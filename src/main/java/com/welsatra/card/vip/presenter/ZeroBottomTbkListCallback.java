/*
 * Handles pages requested by ZeroGoodsListPresenter.loadTabGoods, reporting them to
 * onGetZeroBottomTbkList and advancing the presenter's bottomPageNo and bottomContext. These are
 * separate from the pageNo and context that ZeroTbkListCallback advances, so the two lists page
 * independently.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp;
import com.welsatra.card.vip.fragments.ZeroGoodsListFragment;
import com.welsatra.card.vip.net.bean.GoodsListReqBean;
import com.welsatra.card.vip.net.bean.RespBean;
import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class ZeroBottomTbkListCallback implements ApiCallback<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>> {
    final ZeroGoodsListPresenter presenter;


    ZeroBottomTbkListCallback(ZeroGoodsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiCall<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>> call, Response<RespBean<MultiPlatformGoodsListResp>> response) {
        if (response.body().getData() == null) {
            ((ZeroGoodsListFragment)presenter.getView()).onGetZeroBottomTbkList(false, null);
        } else {
            ((ZeroGoodsListFragment)presenter.getView()).onGetZeroBottomTbkList(true, response.body().getData().getList());
            // Paging moves on only after the view has the list, and only when data was present;
            // e.g. bottomPageNo 1 becomes 2 and the next loadTabGoods sends the new context.
            presenter.bottomPageNo++;
            // An error reading the context is printed and swallowed, leaving the previous
            // bottomContext in place.
            try {
                presenter.bottomContext = response.body().getData().getContext();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<RespBean<MultiPlatformGoodsListResp>> call, Throwable throwable) {
        ((ZeroGoodsListFragment)presenter.getView()).onGetZeroBottomTbkList(false, null);
    }
}
