/*
 * When a goods item is clicked, records a "come back" click event tagged "tb" with the fragment's
 * mId; clicks made while mId is null are not recorded.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.ralradex.analytics.events.PageEvents;

class TaobaoGoodsClickListener implements GoodsListAdapter.OnItemClickListener {
    final TaobaoDiscountDetailsFragment fragment;

    TaobaoGoodsClickListener(TaobaoDiscountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(MultiPlatformGoods goods) {
        if (this.fragment.mId != null) {
            PageEvents.GoodsDetailEvents.clickComeBack(this.fragment.mId, "tb");
        }
    }
}
