/*
 * Touch listener that consumes every touch event it receives by returning true, so the attached
 * view never handles touches itself.
 */
package com.welsatra.card.vip.fragments;

import android.view.MotionEvent;
import android.view.View;

class DetailTouchBlocker implements View.OnTouchListener {
   final BaseZeroGoodsDetailsFragment fragment;

   DetailTouchBlocker(BaseZeroGoodsDetailsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      return true;
   }
}
