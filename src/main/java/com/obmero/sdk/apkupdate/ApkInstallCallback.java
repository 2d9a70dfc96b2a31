/*
 * Bridges the install-permission check to installation: once permission is reported granted, it
 * asks the held updater to install the downloaded APK using the stored context.
 */
package com.obmero.sdk.apkupdate;

import android.content.Context;

class ApkInstallCallback implements ApkUpdater.PermissionCallback {
    ApkInstallCallback(ApkUpdater apkUpdater, Context context) {
        this.apkUpdater = apkUpdater;
        this.context = context;
    }

    final ApkUpdater apkUpdater;
    final Context context;

    @Override
    public void onPermissionGranted() {
        apkUpdater.installApk(context);
    }
}
