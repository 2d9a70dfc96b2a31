/*
 * Handles the negative button of the GPS prompt. It closes the dialog, tells the permission
 * listener that GPS stays off, and then records the click with the Sensors Data tracker.
 */
package com.welsatra.card.vip.utils;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class GpsCancelClickListener implements DialogInterface.OnClickListener {
    final LocationHelper.PermissionResultListener listener;


    GpsCancelClickListener(LocationHelper.PermissionResultListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onDenied(LocationHelper.LocationError.GPS_NOT_OPEN);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

}
