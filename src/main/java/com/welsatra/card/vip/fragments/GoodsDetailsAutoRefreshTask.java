/*
 * Calls autoRefresh on the fragment's SmartRefreshLayout to start a refresh, and does nothing if
 * the fragment has no refreshLayout when the task runs.
 */
package com.welsatra.card.vip.fragments;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

class GoodsDetailsAutoRefreshTask implements Runnable {
    final BaseGoodsDetailsFragment fragment;
    GoodsDetailsAutoRefreshTask(BaseGoodsDetailsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        SmartRefreshLayout refreshLayout = fragment.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }
}
