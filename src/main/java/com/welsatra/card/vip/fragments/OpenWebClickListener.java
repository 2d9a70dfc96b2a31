/*
 * Click handler that opens the card page URL from the app config in a web-view activity, using the
 * details fragment's context. The click is then reported to Sensors analytics through
 * trackViewOnClick.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.config.AppConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OpenWebClickListener implements View.OnClickListener {
    final TaobaoZeroDetailsFragment fragment;

    OpenWebClickListener(TaobaoZeroDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        BaseWebViewActivity.toBaseWebViewActivity(this.fragment.getContext(),
                AppConfig.WebUrls.getCardUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
