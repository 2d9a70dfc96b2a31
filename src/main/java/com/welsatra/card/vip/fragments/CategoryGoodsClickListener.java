/*
 * Sends one analytics event for each goods tap in a category tab, tagged with the fragment's mId
 * as a string; the tapped goods object is never read, so every item in a tab reports the same
 * value.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.ralradex.analytics.events.PageEvents;

class CategoryGoodsClickListener implements GoodsListAdapter.OnItemClickListener {
   final CategoryTabFragment fragment;

   CategoryGoodsClickListener(CategoryTabFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(MultiPlatformGoods goods) {
      PageEvents.HomeEvents.trackCategoryGoodsClick(String.valueOf(this.fragment.mId));
   }
}
