/*
 * Reports a click on a zero-price goods item, sending the fragment's mId as a string and the
 * item's context with the current user token; it does no navigation itself.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.manager.UserManager;
import com.ralradex.analytics.events.CommonEvents;
import com.ralradex.analytics.events.PageEvents;

class GoodsItemClickListener3 implements GoodsListAdapter.OnItemClickListener {

    final ZeroGoodsListFragment fragment;

    GoodsItemClickListener3(ZeroGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(MultiPlatformGoods goods) {
        PageEvents.HomeEvents.onBannerText(String.valueOf(fragment.mId));
        CommonEvents.ZeroBuyEvents.trackZeroBuyGoodsClick(goods.getContext(), UserManager.getInstance().getToken());
    }
}
