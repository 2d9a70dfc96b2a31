/*
 * Restores the screen when the popup closes: flips the shared flag, hides the mask view and puts
 * back the menu icon.
 */
package com.welsatra.card.vip.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.welsatra.card.vip.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {

  final ZeroBuyInAggregateActivity activity;

  PopupDismissListener(ZeroBuyInAggregateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    // The flag is inverted, not reset, so each dismissal flips it once.
    activity.flag = !activity.flag;
    activity.maskView.setVisibility(View.GONE);
    activity.imTabLayoutMenu.setImageResource(R.mipmap.zeroyuangou_meau);
  }
}
