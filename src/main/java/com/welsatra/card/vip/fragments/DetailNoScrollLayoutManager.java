/*
 * Linear layout manager for the details fragment that refuses vertical scrolling, so the
 * RecyclerView never scrolls its items itself.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class DetailNoScrollLayoutManager extends LinearLayoutManager {
   final BaseZeroGoodsDetailsFragment fragment;

   DetailNoScrollLayoutManager(BaseZeroGoodsDetailsFragment fragment, Context context) {
      super(context);
      this.fragment = fragment;
   }

   @Override
   public boolean canScrollVertically() {
      // Returning false makes RecyclerView ignore vertical drags and flings.
      return false;
   }
}
