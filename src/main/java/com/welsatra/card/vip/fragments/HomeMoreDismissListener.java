/*
 * When the home "more" popup closes, hides the shade view and resets the nav arrow icon.
 */
package com.welsatra.card.vip.fragments;

import android.widget.PopupWindow;

import com.welsatra.card.vip.R;

class HomeMoreDismissListener implements PopupWindow.OnDismissListener {
   final HomeFragment fragment;

   HomeMoreDismissListener(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDismiss() {
      // Value 8 equals View.GONE, so the shade also leaves the layout.
      this.fragment.mShadeView.setVisibility(8);
      // White down arrow when colors came from the server, the default arrow otherwise.
      if (this.fragment.isGetColorFromServer) {
         this.fragment.ivNavMore.setImageResource(R.mipmap.home_nav_down_white);
      } else {
         this.fragment.ivNavMore.setImageResource(R.mipmap.home_nav_down);
      }

   }
}
