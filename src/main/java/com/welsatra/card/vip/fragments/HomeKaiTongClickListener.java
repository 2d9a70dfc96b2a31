package com.welsatra.card.vip.fragments;

import android.view.View;

import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.config.AppConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The home page's open-VIP bar: opens the membership card page.
 */
class HomeKaiTongClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeKaiTongClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        BaseWebViewActivity.toBaseWebViewActivity(fragment.getContext(), AppConfig.WebUrls.getCardUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
