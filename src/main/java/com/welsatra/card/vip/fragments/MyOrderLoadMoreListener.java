/*
 * Forwards SmartRefreshLayout's load-more gesture to the order fragment by calling loadData with
 * false. MyOrderRefreshListener passes true to the same method for a pull to refresh.
 */
package com.welsatra.card.vip.fragments;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class MyOrderLoadMoreListener implements OnLoadMoreListener {
    final MyOrderFragment fragment;
    MyOrderLoadMoreListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        fragment.loadData(false);
    }
}
