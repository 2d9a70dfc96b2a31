/*
 * Handles the disagree button of PrivacyDialog. It removes the dialog's view, then calls the
 * PageCallback's onStart() if a callback was given. It reports the click to Sensors analytics
 * last.
 */
package com.welsatra.card.vip.display.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PrivacyDisagreeClickListener implements View.OnClickListener{
    final PrivacyDialog dialog;

    PrivacyDisagreeClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onStart();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
