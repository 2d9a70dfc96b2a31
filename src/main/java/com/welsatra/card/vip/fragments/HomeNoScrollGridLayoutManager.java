/*
 * Grid layout manager for the home fragment, built with a span count, whose canScrollVertically
 * always returns false so the RecyclerView never scrolls itself.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class HomeNoScrollGridLayoutManager extends GridLayoutManager {
   final HomeFragment fragment;

   HomeNoScrollGridLayoutManager(HomeFragment fragment, Context context, int spanCount) {
      super(context, spanCount);
      this.fragment = fragment;
   }

   @Override
   public boolean canScrollVertically() {
      return false;
   }
}
