/*
 * Turns a finished activity's result into a show or hide call on a goods-list view state listener.
 */
package com.welsatra.card.vip.activity;

import android.app.Activity;
import android.content.Intent;

import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.ralradex.base.common.fragment.DelegateFragment;

final class ShopResultHandler implements DelegateFragment.ActivityResultCallback {

  final GoodsListAdapter.ViewStateListener listener;

  ShopResultHandler(GoodsListAdapter.ViewStateListener listener) {
    this.listener = listener;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled or other results leave the listener untouched.
    if (resultCode == Activity.RESULT_OK) {
      // Read under the key "isInvValidShop"; a missing extra counts as false and leads to onShow.
      boolean isInvalidShop = data.getBooleanExtra("isInvValidShop", false);

      if (isInvalidShop) {
        listener.onHide();
      } else {
        listener.onShow();
      }
    }
  }
}
