/*
 * Reports a tap on a home goods item to analytics, sending the item's context with the current
 * user token; the tap does nothing else here, so no screen is opened.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.manager.UserManager;
import com.ralradex.analytics.events.CommonEvents;

class GoodsItemClickListener implements GoodsListAdapter.OnItemClickListener {

    final HomeFirstSubFragment fragment;

    GoodsItemClickListener(HomeFirstSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(MultiPlatformGoods bean) {
        CommonEvents.HomeEvents.trackHomeGoodsClick(bean.getContext(), UserManager.getInstance().getToken());
    }
}
