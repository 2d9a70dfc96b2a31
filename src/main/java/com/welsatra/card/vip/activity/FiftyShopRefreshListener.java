package com.welsatra.card.vip.activity;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;

class FiftyShopRefreshListener implements b_2 {
    final FiftyShopInAggregateActivity activity;

    FiftyShopRefreshListener(FiftyShopInAggregateActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads the activity's current tabId when this callback fires.
     */
    @Override
    public void b(@NonNull j refreshLayout) {
        activity.onLoad(activity.tabId);
    }
}
