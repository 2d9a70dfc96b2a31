/*
 * Handles clicks on the privacy dialog's root view. It only reports them to analytics, but taking
 * the click stops taps on the overlay from reaching views underneath.
 */
package com.welsatra.card.vip.display.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PrivacyDialogRootClickListener implements View.OnClickListener {
    final PrivacyDialog dialog;

    PrivacyDialogRootClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
