/*
 * Item-click handler for the goods list. It ignores the clicked goods and only sends a
 * clickComeBack event tagged "tb" for the fragment's mId, skipping it when mId is null.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.ralradex.analytics.events.PageEvents;

class FiftyMoneyGoodsClickListener implements GoodsListAdapter.OnItemClickListener {
    final FiftyMoneyShopDetailsFragment fragment;

    FiftyMoneyGoodsClickListener(FiftyMoneyShopDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(MultiPlatformGoods goodsBean) {
        String mId = fragment.mId;
        if (mId != null) {
            PageEvents.GoodsDetailEvents.clickComeBack(mId, "tb");
        }
    }
}
