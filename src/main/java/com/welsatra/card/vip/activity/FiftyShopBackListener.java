/*
 * Closes the hosting activity when the bound view is tapped, then reports the click to the Sensors
 * Data analytics helper.
 */
package com.welsatra.card.vip.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FiftyShopBackListener implements View.OnClickListener {
    final FiftyShopInAggregateActivity activity;

    FiftyShopBackListener(FiftyShopInAggregateActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        activity.finish();
        // This runs after finish(), which only schedules the close, so the tap is still recorded.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
