/*
 * Opens the seckill rule page in BaseWebViewActivity, using the fragment's context as it is at
 * click time, and then reports the click to Sensors analytics.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.config.AppConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SpikeDetailsClickListener implements View.OnClickListener {
    final TaobaoSpikeDetailsFragment fragment;

    SpikeDetailsClickListener(TaobaoSpikeDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        BaseWebViewActivity.toBaseWebViewActivity(fragment.context,
                AppConfig.WebUrls.seckillRuleUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
