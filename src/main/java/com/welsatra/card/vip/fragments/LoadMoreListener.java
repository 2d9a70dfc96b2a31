/*
 * Forwards the refresh layout's load-more gesture to the zero-goods list fragment: it logs the
 * call and then asks the fragment to load data with true.
 */
package com.welsatra.card.vip.fragments;

import androidx.annotation.NonNull;

import com.ralradex.base.common.runtime.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final ZeroGoodsListFragment fragment;

    LoadMoreListener(ZeroGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.logWithTag("ZeroGoodsListFragment", "onLoadMore方法被调用");
        this.fragment.onLoadData(true);
    }
}
