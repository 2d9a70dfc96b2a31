/*
 * Handles taps on the overlay's dimmed backdrop. It dismisses the overlay only while the method
 * list is shown, so a tap during loading leaves the spinner up; every tap is logged.
 */
package com.obmero.sdk.purchase.func;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OverlayClickListener implements View.OnClickListener {

    final PaymentOverlay overlay;

    OverlayClickListener(PaymentOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (this.overlay.listShown) {
            this.overlay.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
