/*
 * Click handler on the home screen that records a web-entry analytics event, then opens the
 * configured sign-in URL in BaseWebViewActivity using the fragment's context.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.config.AppConfig;
import com.ralradex.analytics.events.CommonEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class HomeHelpClickListener implements View.OnClickListener {
   final HomeFragment fragment;

   HomeHelpClickListener(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View view) {
      CommonEvents.HomeEvents.trackWebEntryClick();
      BaseWebViewActivity.toBaseWebViewActivity(this.fragment.context, AppConfig.WebUrls.signInUrl);
      // The auto-track call runs last, after the event and the activity start have been issued.
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
