/*
 * Handles the cancel button: logs SDK_RatingClickCancel and finishes through close(false), which
 * leaves the stored show flag untouched, so the prompt can appear again.
 */
package com.obmero.sdk.rating;

import android.view.View;

import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * dismiss rating/feedback view
 */
class CancelClickListener implements View.OnClickListener {

    CancelClickListener(RatingActivity act) {
        activity = act;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Failures are swallowed and logged; the SensorsData click tracking below runs either way.
        try {
            DomiSDKEvents.logCustomEvent("SDK_RatingClickCancel", null);
            activity.close(false);
        } catch (Exception e) {
            LogUtil.e("closeRatingActivity--error:" + e.toString());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    final RatingActivity activity;
}
