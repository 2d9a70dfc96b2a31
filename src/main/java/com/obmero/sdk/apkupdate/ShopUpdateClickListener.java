/*
 * Cancel listener for the shop window: tells the caller's callback, when one was given, that there
 * is no update, then records the click for analytics.
 */
package com.obmero.sdk.apkupdate;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ShopUpdateClickListener implements View.OnClickListener {
    ShopUpdateClickListener(ApkUpdater apkUpdater, ApkUpdater.UpdateCheckCallback callback) {
        this.apkUpdater = apkUpdater;
        this.callback = callback;
    }

    final ApkUpdater apkUpdater;
    final ApkUpdater.UpdateCheckCallback callback;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (null != callback) {
            callback.onNoUpdate();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
