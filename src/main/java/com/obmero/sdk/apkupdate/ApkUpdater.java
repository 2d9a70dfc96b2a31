/*
 * Drives the in-app update flow from a server JSON payload to an installed APK. checkUpdate parses
 * update_info, logs an event and shows an UpdateNoticeWindow for either the download route or the
 * shop route, reporting to UpdateCheckCallback. On the download route the update button leads to
 * createDownloadTask. DownloadProgressCallback then feeds progress to the window, verifies the MD5
 * and retries on failure before handing over to checkInstallPermission and installApk. updateInfo,
 * downloader, updateDialog and the isDownloading and clickEnabled flags are read and written by
 * the package's listener classes, so checkUpdate must set updateInfo before any of them run.
 */
package com.obmero.sdk.apkupdate;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.base.permission.ApiCompat;
import com.base.util.LogUtil;
import com.base.util.PackageUtil;
import com.base.util.ResourceUtil;
import com.base.util.StringUtil;
import com.base.util.encrypt.MD5Util;
import com.base.util.ui.ToastUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.apkupdate.download.DownloadConfig;
import com.obmero.sdk.apkupdate.download.DownloadListener2;
import com.obmero.sdk.apkupdate.download.DownloadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * APK 更新：解析更新信息，弹出更新窗口，下载并安装 APK
 */
public class ApkUpdater {

    /**
     * 应用在检查更新
     * **/
    static boolean isUpdateChecking = false;

    /**
     * Request code passed to startActivityForResult when the unknown-sources settings screen is
     * opened.
     */
    private static final int REQUEST_UNKNOWN_SOURCES = 1;

    boolean progressEnabled = true;
    /**
     * Last computed percentage, kept on the instance between onProgress calls.
     */
    int downloadProgress = 0;
    /**
     * Set by StoragePermissionClickListener when a download starts. Cleared in onResult after
     * installation is handed off or retries run out, and left true during a retry.
     */
    boolean isDownloading = false;

    /**
     * The window shown by checkUpdate; progress callbacks update it and onResult prefers its
     * context.
     */
    UpdateNoticeWindow updateDialog;
    /**
     * Config of the latest download task, replaced on every createDownloadTask call including
     * retries; later read for the file path and for the expected MD5 stored as its tag.
     */
    DownloadConfig downloader;
    ApkUpdateInfo updateInfo;

    /**
     * retryCount is incremented before the comparison, so with 5 there is one initial download
     * plus four retries; the count lives for the whole instance.
     */
    private final int MAX_RETRY_COUNT = 5;
    private int retryCount = 0;
    /**
     * Blocks repeated taps on the download button while a storage-permission request is pending;
     * StoragePermissionClickListener clears and restores it.
     */
    boolean clickEnabled = true;

    /**
     * Invoked by checkInstallPermission when installation may proceed.
     */
    interface PermissionCallback {
        void onPermissionGranted();
    }

    private ApkUpdater() {

    }

    /**
     * Each call returns a fresh updater with its own instance state; only the static
     * isUpdateChecking flag is shared across instances.
     */
    public static ApkUpdater create2() {
        return new ApkUpdater();
    }

    /**
     * Shows a non-cancelable dialog whose single button opens the unknown-sources settings.
     * BlockBackKeyListener consumes every key, so back cannot dismiss it either. Texts come from
     * string resources, with English fallbacks.
     */
    @TargetApi(Build.VERSION_CODES.O)
    final void showInstallPermissionDialog(final Context context) {
        String title = ResourceUtil.getResourceString(context, "domi_install_permission_title",
                "Update prompt");

        String message = ResourceUtil.getResourceString(context, "domi_install_permission_message",
                "We need APK installation authority for game update, please click OK to jump to settings and allow.");

        String ok = ResourceUtil.getResourceString(context, "domi_install_permission_btn", "Sure");

        new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, new UnknownSourcesClickListener(this, context))
                .setOnKeyListener(new BlockBackKeyListener(this))
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Opens the per-app install-unknown-apps settings for this package. The context must be an
     * Activity for the startActivityForResult cast. If no activity handles the action,
     * installation is attempted directly instead.
     */
    final void openUnknownSourcesSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.setData(Uri.parse("package:" + context.getPackageName()));

        try {
            ((Activity)context).startActivityForResult(intent, REQUEST_UNKNOWN_SOURCES);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("ApicomPat Settings activity not found for action: "
                    + Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);

            Map<String, String> extra = new HashMap<>();
            extra.put("error", e.getMessage());
            installApk(context);
        }
    }

    /**
     * Hands the file at the downloader's path to the system installer through an ACTION_VIEW
     * intent with the package-archive MIME type. Below Android O, when PackageUtil reports
     * non-market installs disabled, a tip is shown and security settings open instead, and nothing
     * is installed.
     */
    final void installApk(Context context) {
        File apkFile = new File(downloader.getFilePath());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (!PackageUtil.enableInstallNonMarketApps(context)) {
                ToastUtil.centerL(ResourceUtil.getResourceString(context, "domi_nomaket_tips"), context);
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
                context.startActivity(intent);
                return;
            }
        }

        Intent intent = new Intent();
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(ApiCompat.fixUri(intent, apkFile, context), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * event:
     * SDK_apkNotNeedToUpdate
     * SDK_apkNeedToUpdateWithDownload
     * SDK_apkNeedToUpdateWithGotoShop
     * **/
    public void checkUpdate(final Context context, String strJson, final UpdateCheckCallback callback) {

        LogUtil.d("testLogcheckUpdate:" + strJson);
        // A missing update_info key throws a NullPointerException on toString, and malformed JSON
        // throws a JSONException. Both are logged as an SDK error and leave updateInfo unchanged,
        // while a payload that only fails validation sets it to null.
        try {
            JSONObject json = new JSONObject(strJson);
            updateInfo = ApkUpdateInfo.parse(json.optJSONObject("update_info").toString());
        } catch (Exception e) {
            Map<String, String> params = new HashMap<>();
            params.put("errorMsg", e.getMessage());
            DomiSDKEvents.logSDKError("parse_update_info_from_json_fail",
                    params, (new DomiSDKError.Builder(10027)).setException(e).build(), new DomiSDKModuleInfo("apkupdate", "apkupdatemanager"));
        }

        // A null updateInfo or a null context ends the check as no update.
        if (null == updateInfo || null == context) {

            DomiSDKEvents.logSDKInfo("SDK_apkNotNeedToUpdate", new ParamErrorParams(this), new DomiSDKModuleInfo("sdk", "apkupdate"));
            if (null != callback) {
                callback.onNoUpdate();
            }
            return;
        }

        LogUtil.d("testLogupdateInfo:" + updateInfo.toString());

        // onUpdateNeeded fires right after the window is shown, not after the user acts; the
        // listener passed as cancelClickListener may report onNoUpdate later.
        if (ApkUpdateInfo.METHOD_DOWNLOAD.equals(updateInfo.getMethod())) {
            DomiSDKEvents.logSDKInfo("SDK_apkNeedToUpdateWithDownload", new DomiSDKModuleInfo("sdk", "apkupdate"));
            showDownloadUpdateDialog(context, new ExplicitDownloadClickListener(this, callback));
            if (null != callback) {
                callback.onUpdateNeeded();
            }
        } else if (ApkUpdateInfo.METHOD_SHOP.equals(updateInfo.getMethod())) {
            DomiSDKEvents.logSDKInfo("SDK_apkNeedToUpdateWithGotoShop", new DomiSDKModuleInfo("sdk", "apkupdate"));
            showShopUpdateDialog(context, updateInfo, new ShopUpdateClickListener(this, callback));
            if (null != callback) {
                callback.onUpdateNeeded();
            }
        } else {
            // MethodErrorParams reads updateInfo.getMethod(), which is non-null-safe here because
            // updateInfo was checked above.
            DomiSDKEvents.logSDKInfo("SDK_apkNotNeedToUpdate", new MethodErrorParams(this), new DomiSDKModuleInfo("sdk", "apkupdate"));
            if (null != callback) {
                callback.onNoUpdate();
            }
        }
    }

    /**
     * The window is cancelable only when the update is not mandatory; its update button opens the
     * shop link through ShopOpenClickListener.
     */
    private void showShopUpdateDialog(Context context, ApkUpdateInfo apkUpdateInfo, View.OnClickListener cancelClickListener) {
        LogUtil.d("testLogClickToOpen");
        View.OnClickListener updateClickListener = new ShopOpenClickListener(this, context, apkUpdateInfo);
        updateDialog = UpdateNoticeWindow.show(context, !apkUpdateInfo.isMandatory(), apkUpdateInfo.getMessageUrl(), updateClickListener,
                cancelClickListener);
    }

    /**
     * Reads updateInfo from the field; the update button goes through
     * StoragePermissionClickListener, which asks for storage permission before any download
     * starts.
     */
    private void showDownloadUpdateDialog(final Context context, View.OnClickListener cancelClickListener) {
        LogUtil.d("testLogClickToDownLoadExplict");
        View.OnClickListener updateClickListener = null;
        new ClickListenerWrapper(this, cancelClickListener);
        updateClickListener = new StoragePermissionClickListener(this, context);

        updateDialog = UpdateNoticeWindow.show(context, !updateInfo.isMandatory(), updateInfo.getMessageUrl(), updateClickListener,
                cancelClickListener);
    }

    /**
     * Looks up the APK entry, points a new DownloadConfig at the public Downloads directory and
     * stores the entry's MD5 as its tag for the check in onResult. Assigning downloader here means
     * later reads, retries included, see this config. Callers then call prepare on the returned
     * task. An APK entry must exist; isValid ensures one for DOWNLOAD updates.
     */
    DownloadTask createDownloadTask(Context context, DownloadListener2 callback) {
        ApkUpdateInfo.DownloadFileBean file = updateInfo.getDownloadFileByType(ApkUpdateInfo.DownloadFileBean.TYPE_APK);

        DownloadConfig downloadConfig = new DownloadConfig();
        downloader = downloadConfig;
        String path = Environment.DIRECTORY_DOWNLOADS;
        downloader.setPublicDirType(path);
        LogUtil.e("DownloadUtilspath==" + path);
        downloader.setListener(callback);
        downloader.setUrl(file.getUrl());
        downloader.setTag(file.getMd5());
        return new DownloadTask(downloader, context);
    }

    /**
     * One instance serves the whole download chain: retries pass this same listener back in, so
     * progressTip and context carry over between attempts.
     */
    class DownloadProgressCallback implements DownloadListener2 {
        Context context;

        public DownloadProgressCallback(Context context) {
            this.context = context;
        }

        /**
         * Resolved on the first progress report and reused for every later update.
         */
        String progressTip = null;

        @Override
        public void onMessage(String msg) {
            if (null != updateDialog) {
                updateDialog.showProgress();
            }
        }

        /**
         * Code 0 with a matching MD5 leads to installation. Any other result deletes the file,
         * shows a toast and retries until retryCount reaches MAX_RETRY_COUNT. The window's context
         * replaces the constructor's when available.
         */
        @Override
        public void onResult(int code) {
            if (null != updateDialog) {
                updateDialog.hideProgress();
                if(null!= updateDialog.getContext()) context = updateDialog.getContext();
            }

            if (0 == code && checkApkMd5(downloader.getFilePath(), downloader.getTag())) {
                installDownloadedApk(context);

            } else {

                File file = new File(downloader.getFilePath());
                if (file.exists()) {
                    file.delete();
                    LogUtil.d("ExplictDownLoadCallback error check eroor:");
                }

                LogUtil.d("ExplictDownLoadCallback error code:" + code);
                ToastUtil.bottom("DownLoad Error Please Try Later", context);
                retryCount++;
                // Returning here skips the reset below, so isDownloading stays true while the next
                // attempt runs.
                if (retryCount < MAX_RETRY_COUNT) {
                    createDownloadTask(context, this).prepare();
                    return;
                }
            }
            isDownloading = false;
        }

        /**
         * Percentage is loadCount over countPerLoad times 100, truncated: 512 of 2048 gives 25.
         * Reports are ignored entirely when progressEnabled is false.
         */
        @Override
        public void onProgress(int countPerLoad, int loadCount) {
            if (!progressEnabled) {
                return;
            }

            downloadProgress = (int) (((double) (loadCount) / countPerLoad) * 100);
            if (null != updateDialog) {
                if (null == progressTip) {
                    // The English text is used only when context is null; otherwise the resource
                    // string is looked up once.
                    progressTip = null == context ? "Downloading..." : ResourceUtil.getResourceString(context, "domi_apkupdate_download_tips");
                }
                updateDialog.updateProgress(downloadProgress, progressTip + " " + downloadProgress + "%");
            }
        }

        @Override
        public void onFinish() {
            if (null != updateDialog) {
                updateDialog.hideProgress();
            }
        }

        @Override
        public void onStateChanged(int newState) {

        }
    }

    /**
     * Checks that the file still exists at the download path before going through the
     * install-permission check.
     */
    private void installDownloadedApk(final Context context) {

        File file = new File(downloader.getFilePath());
        if (!file.exists()) {
            ToastUtil.bottom("apk下载错误", context);
        } else {
            checkInstallPermission(context, new ApkInstallCallback(this, context));
        }
    }


    /**
     * Below O, installation proceeds at once. From O on, an app that does not declare
     * REQUEST_INSTALL_PACKAGES installs directly. If reading the manifest throws, for example on a
     * null permission array, the check continues as if the permission were declared. When
     * canRequestPackageInstalls is false, a lifecycle listener is registered on the Application
     * and the settings dialog is shown; otherwise the callback fires immediately.
     */
    private void checkInstallPermission(final Context context, final PermissionCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callback.onPermissionGranted();
            return;
        }

        PackageManager pm = context.getPackageManager();
        try {
            // check-androidManifest-install-Permission
            LogUtil.d("check-androidManifest-install-Permission-start");
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);

            String[] requestedPermissions = packageInfo.requestedPermissions;
            boolean flag = false;
            for (int i = 0; i < requestedPermissions.length; ++i) {
                if (requestedPermissions[i].equals(Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                    flag = true;
                    break;
                }

            }
            LogUtil.d("check-androidManifest-install-Permission-result: " + flag);
            if (!flag) {
                callback.onPermissionGranted();
                return;
            }
        } catch (Exception e) {
            LogUtil.d("check-androidManifest-install-Permission-e");
            e.printStackTrace();
        }
        new InstallPermissionChecker(this, callback);
        boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
        LogUtil.d("ApiCompat: hasInstallPermission: " + hasInstallPermission);
        if (!hasInstallPermission) {
            ((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(new InstallPermissionLifecycleCallbacks(this));
            showInstallPermissionDialog(context);
        } else {
            callback.onPermissionGranted();
        }
    }

    /**
     * A blank expected MD5 skips verification and passes. Otherwise the file digest and tag are
     * compared after upper-casing both, so lower- and upper-case hex match. A read error counts as
     * a mismatch.
     */
    private boolean checkApkMd5(String filePath, String tag) {
        if (!StringUtil.isBlank(tag)) {
            try {
                File file = new File(filePath);

                String mOriginMd5 = MD5Util.getMD5String2(file);
                LogUtil.d("addtion resource md5==" + mOriginMd5);

                if (!mOriginMd5.toUpperCase().equals(tag.toUpperCase())) {
                    LogUtil.d("checkApkMD5 error");
                    return false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d("checkApkMD5 exception");
                return false;
            }

        }

        LogUtil.d("checkApkMD5 succeed");
        return true;
    }

    /**
     * onUpdateNeeded is called once an update window is shown; onNoUpdate is called when no usable
     * update exists or when a listener passed as a cancel handler is clicked.
     */
    public interface UpdateCheckCallback {
        void onNoUpdate();

        void onUpdateNeeded();
    }
}
