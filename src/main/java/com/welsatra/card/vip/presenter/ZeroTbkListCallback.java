/*
 * Handles pages requested by ZeroGoodsListPresenter.loadTabGoodsMore, reporting them to
 * onGetZeroTbkList and moving that presenter's pageNo and context forward. A reply without data or
 * a failed call reports false with a null list and leaves the paging state untouched, so the same
 * page is asked for again next time.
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

class ZeroTbkListCallback implements ApiCallback<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>> {
    final ZeroGoodsListPresenter presenter;

    ZeroTbkListCallback(ZeroGoodsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiCall<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>> call, Response<RespBean<MultiPlatformGoodsListResp>> response) {
        if (response.body().getData() == null) {
            ((ZeroGoodsListFragment)presenter.getView()).onGetZeroTbkList(false, null);
        } else {
            ((ZeroGoodsListFragment)presenter.getView()).onGetZeroTbkList(true, response.body().getData().getList());
            // The view gets the list before the counter moves, e.g. page 3 is shown and pageNo
            // becomes 4.
            presenter.pageNo++;
            // A failure reading the context is only printed, keeping the previous context.
            try {
                presenter.context = response.body().getData().getContext();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<RespBean<MultiPlatformGoodsListResp>> call, Throwable throwable) {
        ((ZeroGoodsListFragment)presenter.getView()).onGetZeroTbkList(false, null);
    }
}
