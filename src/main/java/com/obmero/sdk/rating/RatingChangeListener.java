/*
 * Flags that the rating bar changed, so submitFeedback reports ratingByUser as 1; fromUser is not
 * checked, so any change sets the flag, and each change is reported to SensorsData as a click.
 */
package com.obmero.sdk.rating;

import android.widget.RatingBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    RatingChangeListener(RatingActivity act) {
        activity = act;
    }

    @SensorsDataInstrumented
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.ratedByUser = true;
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
    }

    final RatingActivity activity;
}
