/*
 * Click handler for the open-VIP button that HomeLoginCallback sets up. It reaches the home
 * fragment through that callback's homeFragment field, opens the card web page in
 * BaseWebViewActivity with the fragment's context, and then records the click.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.config.AppConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class HomeOpenVipClickListener implements View.OnClickListener {
    final HomeLoginCallback loginCallback;

    HomeOpenVipClickListener(HomeLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        BaseWebViewActivity.toBaseWebViewActivity(loginCallback.homeFragment.getContext(), AppConfig.WebUrls.getCardUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
