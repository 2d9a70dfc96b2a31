/*
 * Sends a full-screen web goods-click event for the page named by type. Each of "signIn",
 * "netearning" and "actZhuanpan" maps to a fixed page label, which is sent with the item's context
 * and the current user token. Any other type, including null, sends nothing.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.manager.UserManager;
import com.ralradex.analytics.events.CommonEvents;

class TrackingClickListener implements GoodsListAdapter.OnItemClickListener {
    final BaseWebViewFragment fragment;
    final String type;

    TrackingClickListener(BaseWebViewFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onItemClick(MultiPlatformGoods item) {
        // equals is called on the literal, so a null type falls through every branch without
        // throwing.
        if ("signIn".equals(type)) {
            CommonEvents.FullScreenWebEvents.trackFullScreenWebGoodsClick(
                    "签到页", item.getContext(), UserManager.getInstance().getToken());
        } else if ("netearning".equals(type)) {
            CommonEvents.FullScreenWebEvents.trackFullScreenWebGoodsClick(
                    "现金签到大厅", item.getContext(), UserManager.getInstance().getToken());
        } else if ("actZhuanpan".equals(type)) {
            CommonEvents.FullScreenWebEvents.trackFullScreenWebGoodsClick(
                    "幸运转盘页", item.getContext(), UserManager.getInstance().getToken());
        }
    }
}
