/*
 * Handles the feedback button in the rating view: logs SDK_RatingClickFeedback and switches to the
 * feedback view with the rating bar, text input and submit button.
 */
package com.obmero.sdk.rating;

import android.view.View;

import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * navigate to feedback page
 */
class FeedbackClickListener implements View.OnClickListener {

    FeedbackClickListener(RatingActivity act) {
        activity = act;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Exceptions are logged rather than thrown, so SensorsData still records the click and the
        // activity keeps its current view.
        try {
            DomiSDKEvents.logCustomEvent("SDK_RatingClickFeedback", null);
            activity.showFeedbackView();
        } catch (Exception e) {
            LogUtil.e("closeRatingActivity--error:" + e.toString());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    final RatingActivity activity;
}
