/*
 * Forwards a click to the wrapped listener when there is one, then reports the click to the
 * analytics auto-track helper; with a null listener the click is still tracked.
 */
package com.obmero.sdk.apkupdate;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ClickListenerWrapper implements View.OnClickListener{
    ClickListenerWrapper(ApkUpdater apkUpdater, View.OnClickListener listener) {
        this.apkUpdater = apkUpdater;
        this.listener = listener;
    }

    final ApkUpdater apkUpdater;
    final View.OnClickListener listener;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (null != listener) {
            listener.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
