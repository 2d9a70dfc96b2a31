/*
 * Opens the rules bottom popup when the rules icon is clicked, and reports the click to Sensors
 * analytics. RuleListViewListener fills the popup's list once its content layout is ready.
 */
package com.welsatra.card.vip.activity;

import android.view.View;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.util.CommonUtils;
import com.welsatra.card.vip.widget.popup.BottomPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FaqClickListener implements android.view.View.OnClickListener {
    final ZeroBuyInAggregateActivity activity;

    FaqClickListener(ZeroBuyInAggregateActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The popup's height is half the screen, so a 2000 px tall screen gives a 1000 px popup.
        // The show listener receives this listener so it can reach the activity.
        BottomPopup.builder(activity)
                .setContentLayout(activity, R.layout.popup_zero_activity_faq)
                .setHeight(CommonUtils.getScreenHeight() / 2)
                .setShowListener(new RuleListViewListener(this))
                .build()
                .showAtBottom();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
