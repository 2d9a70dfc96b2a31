/*
 * Item-click handler for the goods list in TaobaoDetailsFragment. It ignores the goods clicked and
 * only sends a clickComeBack event tagged "tb" when mId isn't null.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.ralradex.analytics.events.PageEvents;

class TaobaoGoodsClickListener3 implements GoodsListAdapter.OnItemClickListener {
    final TaobaoDetailsFragment fragment;

    TaobaoGoodsClickListener3(TaobaoDetailsFragment fragment) {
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
