/*
 * Opens the VIP centre web page in BaseWebViewActivity from the home fragment's context, appending
 * show_back=1 and in_pay=1 to the configured centre URL, and then records the click.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.config.AppConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class HomeWebClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    HomeWebClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The appended parameters start with &, so centerUrl must already carry a query string.
        BaseWebViewActivity.toBaseWebViewActivity(homeFragment.getContext(), AppConfig.WebUrls.centerUrl + "&show_back=1" + "&in_pay=1");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
