/*
 * On a goods-list item click, sends a come-back analytics event with the spike fragment's current
 * mId and the fixed tag "tb", skipping the event when mId is null; the clicked goods is not used.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.ralradex.analytics.events.PageEvents;

class SpikeGoodsClickListener implements GoodsListAdapter.OnItemClickListener {
  final TaobaoSpikeDetailsFragment fragment;

  SpikeGoodsClickListener(TaobaoSpikeDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(MultiPlatformGoods goods) {
    String str = this.fragment.mId;
    if (str != null) {
      PageEvents.GoodsDetailEvents.clickComeBack(str, "tb");
    }
  }
}
