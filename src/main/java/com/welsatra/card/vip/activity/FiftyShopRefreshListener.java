/*
 * Forwards a load-more pull from the refresh layout to FiftyShopInAggregateActivity, which loads
 * more items for the tab it holds in tabId.
 */
package com.welsatra.card.vip.activity;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class FiftyShopRefreshListener implements OnLoadMoreListener {
    final FiftyShopInAggregateActivity activity;

    FiftyShopRefreshListener(FiftyShopInAggregateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // tabId is read at the moment of the pull, so switching tabs first changes which tab
        // loads.
        activity.onLoad(activity.tabId);
    }
}
