/*
 * Handles the submit button: logs SDK_RatingClickSubmit, enforces a length limit on the raw text,
 * then passes it with the current rating to submitFeedback.
 */
package com.obmero.sdk.rating;

import android.view.View;

import com.base.util.LogUtil;
import com.base.util.ResourceUtil;
import com.obmero.core.DomiSDKEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * submit user's feedback
 */
class SubmitClickListener implements View.OnClickListener {

    SubmitClickListener(RatingActivity act){
        activity = act;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        try {
            DomiSDKEvents.logCustomEvent("SDK_RatingClickSubmit", null);
            String content = activity.feedbackInput.getText().toString();
            // The limit counts characters of the untrimmed text: 200 pass, while 201 show a toast
            // and keep the activity open, even when the extra ones are spaces that submitFeedback
            // would trim.
            if (content.length() > 200) {
                activity.showToast(ResourceUtil.getResourceString(activity, "domi_play_dialog_rate_tip_more_than", "More than 200 words"));
            } else {
                // The bar's value is read even if the user never moved it; ratedByUser tells the
                // two cases apart.
                float rating = activity.ratingBar.getRating();
                activity.submitFeedback(content, rating);
            }
        } catch (Exception e) {
            LogUtil.e("cls-e:" + e.toString());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    final RatingActivity activity;
}
