/*
 * Retry button handler for the home screen that asks the fragment's presenter to load the home
 * data again.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class HomeRetryClickListener implements View.OnClickListener {
   final HomeFragment fragment;

   HomeRetryClickListener(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View view) {
      this.fragment.getPresenter().loadHomeData();
      // The click is recorded for analytics only after the reload request has been issued.
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
