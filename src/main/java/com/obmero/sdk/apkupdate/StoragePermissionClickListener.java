/*
 * Starts the APK download when the update button is clicked. It first requires an APK entry with
 * an http URL, then uses the updater's clickEnabled flag to ignore repeat taps. It asks for
 * external storage write permission, and when the request finishes it switches the window to
 * progress mode and starts a task that reports to DownloadProgressCallback. The updater's
 * isDownloading flag keeps a later click from starting a second download while one runs.
 */
package com.obmero.sdk.apkupdate;

import android.Manifest;
import android.content.Context;
import android.view.View;

import com.base.permission.PermissionFactory;
import com.base.permission.inteface.IPermRequestCallBackExt;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/** 点击下载按钮 */
class StoragePermissionClickListener implements View.OnClickListener {
    StoragePermissionClickListener(ApkUpdater apkUpdater, Context context) {
        this.apkUpdater = apkUpdater;
        this.context = context;
    }

    final ApkUpdater apkUpdater;
    final Context context;

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        ApkUpdateInfo.DownloadFileBean downloadFile =
                apkUpdater.updateInfo.getDownloadFileByType(ApkUpdateInfo.DownloadFileBean.TYPE_APK);
        // A missing APK entry, or a URL not starting with http, ends the click with only tracking;
        // https URLs pass because they share the prefix.
        if (null == downloadFile || !downloadFile.getUrl().startsWith("http")) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (!apkUpdater.clickEnabled) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Cleared before the asynchronous request so taps made while it is pending are ignored;
        // both outcomes below set it back.
        apkUpdater.clickEnabled = false;

        PermissionFactory
                .create(view.getContext(), 32,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .askPermission(view.getContext(), new IPermRequestCallBackExt() {
                    @Override
                    public void onFinishPermissionAsk() {
                        if (!apkUpdater.isDownloading) {
                            UpdateNoticeWindow dialog = apkUpdater.updateDialog;
                            if (dialog != null) {
                                dialog.ensureProgressLayout(context);
                                dialog.setDualButtons(false);
                            }
                            // The window is switched over before the task is prepared, and
                            // isDownloading is set right after.
                            apkUpdater.createDownloadTask(context, apkUpdater.new DownloadProgressCallback(context))
                                    .prepare();
                            apkUpdater.isDownloading = true;
                        }
                        apkUpdater.clickEnabled = true;
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled request only re-enables the button; no download starts and
                        // isDownloading is left as it was.
                        apkUpdater.clickEnabled = true;
                    }
                });
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
