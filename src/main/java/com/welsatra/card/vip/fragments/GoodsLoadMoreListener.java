/*
 * Load-more listener for a goods list's refresh layout: each load-more gesture asks the fragment
 * to load more data with the refresh flag false.
 */
package com.welsatra.card.vip.fragments;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class GoodsLoadMoreListener implements OnLoadMoreListener {

    final GoodsListFragment fragment;

    GoodsLoadMoreListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        fragment.onLoadData(false);
    }
}
