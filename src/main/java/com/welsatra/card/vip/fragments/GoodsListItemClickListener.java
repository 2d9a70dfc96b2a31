/*
 * Reacts to a goods-list item click by sending the fragment's mId, converted to a string, to an
 * analytics event; the clicked goods object is not read.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.ralradex.analytics.events.PageEvents;

class GoodsListItemClickListener implements GoodsListAdapter.OnItemClickListener {
  final GoodsListFragment fragment;

  GoodsListItemClickListener(GoodsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(MultiPlatformGoods goods) {
    PageEvents.HomeEvents.onBannerText(String.valueOf(this.fragment.mId));
  }
}
