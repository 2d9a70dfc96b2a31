/*
 * Sends the click on the title-bar back text into the activity's checkExit, the same path as the
 * system back key, then logs the click for analytics.
 */
package com.welsatra.card.vip.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ZeroBuyBackClickListener implements View.OnClickListener {
    final ZeroBuyInAggregateActivity activity;

    ZeroBuyBackClickListener(ZeroBuyInAggregateActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.checkExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
