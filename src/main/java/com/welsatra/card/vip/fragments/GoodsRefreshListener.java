/*
 * Pull-to-refresh listener for a goods list: it calls the fragment's stopClickOnRefresh and then
 * reloads with the refresh flag true.
 */
package com.welsatra.card.vip.fragments;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class GoodsRefreshListener implements OnRefreshListener {

    final GoodsListFragment fragment;

    GoodsRefreshListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Runs before onLoadData(true), so it takes effect before the reload starts.
        fragment.stopClickOnRefresh();
        fragment.onLoadData(true);
    }
}
