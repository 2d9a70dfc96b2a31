/*
 * Click handler for one home tab title that switches the home fragment's mVpMain pager to the
 * index given at construction, then logs the click.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class HomeTabClickListener implements View.OnClickListener {
   final HomeTabNavigatorAdapter adapter;
   final int index;

   HomeTabClickListener(HomeTabNavigatorAdapter adapter, int index) {
      this.adapter = adapter;
      // Each tab gets its own listener, with its index fixed when it is created.
      this.index = index;
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View view) {
      this.adapter.homeFragment.mVpMain.setCurrentItem(this.index);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
