/*
 * Click handler that opens the fragment's rule dialog and reports the click to the analytics
 * helper; the tracking call runs after the dialog is shown.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TaobaoZeroRuleClickListener implements View.OnClickListener {
    final TaobaoZeroDetailsFragment fragment;
    TaobaoZeroRuleClickListener(TaobaoZeroDetailsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.showRuleDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
