/*
 * Logs a come-back event for goods clicks in TaobaoZeroDetailsFragment. The clicked item is not
 * used. The event is sent with the fragment's mId and "tb", and only when mId is set.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.ralradex.analytics.events.PageEvents;

class TaobaoGoodsClickListener2 implements GoodsListAdapter.OnItemClickListener {

    final TaobaoZeroDetailsFragment fragment;

    TaobaoGoodsClickListener2(TaobaoZeroDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(MultiPlatformGoods item) {
        if (fragment.mId != null) {
            PageEvents.GoodsDetailEvents.clickComeBack(fragment.mId, "tb");
        }
    }

}
