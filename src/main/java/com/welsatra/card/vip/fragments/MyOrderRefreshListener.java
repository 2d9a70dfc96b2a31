/*
 * Forwards a pull-to-refresh on the order list to the fragment's loadData with true; the load-more
 * listener passes false to the same method.
 */
package com.welsatra.card.vip.fragments;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class MyOrderRefreshListener implements OnRefreshListener {
    final MyOrderFragment fragment;
    MyOrderRefreshListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.loadData(true);
    }
}
