/*
 * Handles the rate button: logs SDK_RatingClickRate and calls goToMarket, which finishes the
 * activity and tries to open the store page.
 */
package com.obmero.sdk.rating;

import android.view.View;

import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RateClickListener implements View.OnClickListener {

    RateClickListener(RatingActivity act) {
        activity = act;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // An exception from either call is logged and swallowed; the SensorsData click report
        // after the try block always runs.
        try {
            DomiSDKEvents.logCustomEvent("SDK_RatingClickRate", null);
            activity.goToMarket();
        } catch (Exception e) {
            LogUtil.e("closeRatingActivity--error:" + e.toString());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    final RatingActivity activity;
}
