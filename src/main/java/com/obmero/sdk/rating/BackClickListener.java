/*
 * Handles the back button in the feedback view: logs SDK_RatingClickBack and switches the activity
 * back to the rating view.
 */
package com.obmero.sdk.rating;

import android.view.View;

import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * navigate to rating page
 */
class BackClickListener implements View.OnClickListener {

    BackClickListener(RatingActivity act){
        activity = act;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Any exception from logging or from the view switch is only logged, so the click is still
        // reported to SensorsData below and the activity stays open.
        try {
            DomiSDKEvents.logCustomEvent("SDK_RatingClickBack", null);
            activity.showRatingView();
        } catch (Exception e) {
            LogUtil.e("closeRatingActivity--error:" + e.toString());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    final RatingActivity activity;
}
