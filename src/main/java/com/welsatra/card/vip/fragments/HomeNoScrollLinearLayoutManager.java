/*
 * Single-column linear layout manager for the home fragment whose canScrollVertically always
 * returns false, disabling the RecyclerView's own vertical scrolling.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class HomeNoScrollLinearLayoutManager extends LinearLayoutManager {
   final HomeFragment fragment;

   HomeNoScrollLinearLayoutManager(HomeFragment fragment, Context context) {
      super(context);
      this.fragment = fragment;
   }

   @Override
   public boolean canScrollVertically() {
      return false;
   }
}
