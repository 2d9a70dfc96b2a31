/*
 * Handles the positive button of the GPS prompt by opening the system location settings screen for
 * a result. GpsResultAdapter then reads this object's activity and listener to report whether GPS
 * was turned on.
 */
package com.welsatra.card.vip.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.ralradex.base.common.fragment.DelegateFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class GpsSettingsClickListener implements DialogInterface.OnClickListener {
    final LocationHelper.PermissionResultListener listener;
    /**
     * Used to launch the settings screen and later as the context for the GPS recheck.
     */
    final FragmentActivity activity;


    GpsSettingsClickListener(FragmentActivity activity,LocationHelper.PermissionResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        DelegateFragment.startActivityForResult(activity,intent,new GpsResultAdapter(this));
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

}
