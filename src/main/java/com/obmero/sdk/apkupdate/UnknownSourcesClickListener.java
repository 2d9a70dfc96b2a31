/*
 * Positive-button handler of the install-permission dialog. It opens the unknown-sources settings
 * through the updater, which installs directly when no settings screen exists, then records the
 * dialog click.
 */
package com.obmero.sdk.apkupdate;

import android.content.Context;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/** 点击确定按钮 */
class UnknownSourcesClickListener implements DialogInterface.OnClickListener{
    UnknownSourcesClickListener(ApkUpdater apkUpdater, Context context) {
        this.apkUpdater = apkUpdater;
        this.context = context;
    }

    final ApkUpdater apkUpdater;
    final Context context;

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        apkUpdater.openUnknownSourcesSettings(context);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
