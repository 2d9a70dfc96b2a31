/*
 * Handles taps in the home fragment's "more" popup list: the tapped position selects the page with
 * the same index in mVpMain, then the popup closes.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class HomeMenuItemListener implements MultiItemTypeAdapter.OnItemClickListener {
   final HomeFragment fragment;

   HomeMenuItemListener(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
      // List positions are used directly as pager page indices.
      this.fragment.mVpMain.setCurrentItem(position);
      this.fragment.mPopupMore.dismiss();
   }

   @Override
   public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
      // Returning false leaves long presses unhandled.
      return false;
   }
}
