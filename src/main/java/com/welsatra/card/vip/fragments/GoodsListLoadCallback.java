/*
 * Completes a load-more request for the fragment's goods list. On success it appends the returned
 * page, tells the adapter about just the new rows and advances pageNo. Either outcome ends the
 * refresh layout's load-more state.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp;
import com.welsatra.card.vip.net.bean.GoodsListReqBean;
import com.welsatra.card.vip.net.bean.RespBean;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

class GoodsListLoadCallback implements ApiCallback<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>> {

    final BaseWebViewFragment fragment;

    GoodsListLoadCallback(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiCall<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>> call, Response<RespBean<MultiPlatformGoodsListResp>> response) {
        if (fragment.mRefreshLayout != null) {
            fragment.mRefreshLayout.finishLoadMore(500);
        }
        // Counts before appending so the inserted range is exact: 12 rows before and 22 after
        // notifies 10 rows starting at 12.
        int oldCount = fragment.myRecycleViewAdapter.getItemCount();
        fragment.recyclerView.scrollToPosition(-fragment.myRecycleViewAdapter.getHeadersCount());
        fragment.list.addAll(response.body().getData().getList());
        fragment.myRecycleViewAdapter.notifyItemRangeInserted(oldCount, fragment.myRecycleViewAdapter.getItemCount() - oldCount);
        fragment.pageNo++;
        try {
            // A failure reading context is printed and leaves the previous goodsListContext in
            // place.
            fragment.goodsListContext = response.body().getData().getContext();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<RespBean<MultiPlatformGoodsListResp>> call, Throwable t) {
        // pageNo is not advanced here, so the next load asks for the same page again.
        if (fragment.mRefreshLayout != null) {
            fragment.mRefreshLayout.finishLoadMore(500);
        }
    }
}
