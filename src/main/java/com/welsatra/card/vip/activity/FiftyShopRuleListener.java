/*
 * Opens the activity's rule display when the bound view is tapped, then records the click through
 * the Sensors Data helper.
 */
package com.welsatra.card.vip.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FiftyShopRuleListener implements View.OnClickListener {
    final FiftyShopInAggregateActivity activity;

    FiftyShopRuleListener(FiftyShopInAggregateActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        //规则
        activity.showFiftyRule();
        // The click is recorded only after showFiftyRule returns, so an exception there skips
        // tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
