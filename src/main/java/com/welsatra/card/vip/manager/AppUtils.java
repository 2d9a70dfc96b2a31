/*
 * Static helpers that read the app's own package data (version name and code, install and update
 * times, icon), derive a persistent user id and read the wlan0 MAC address. They also run the
 * self-update flow. loadUpdateInfo fetches update info through UpdateApi and hands it to
 * PkgUpdateCallback. showUpdateDialog then either offers a newer version or shows the versions in
 * use. Accepting the offer calls showDownloadDialog, which swaps the prompt for a progress dialog
 * driven by DownloadViewListener and starts the download via startDownload. ResultCallback
 * receives "update" when the offer is shown, "remove" when it is not, and "" when the user ignores
 * it.
 */
package com.welsatra.card.vip.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.UpdateService;
import com.welsatra.card.vip.bean.PkgUpdateBean;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.api.service.UpdateApi;
import com.welsatra.card.vip.reactnative.base.update.ReactContextHelper;
import com.welsatra.card.vip.util.CommonUtils;
import com.welsatra.card.vip.util.SpUtils;
import com.welsatra.card.vip.utils.AppVersionHelper;
import com.welsatra.card.vip.webcache.WebViewCacheCore;
import com.welsatra.card.vip.widget.ProgressDialog;
import com.ralradex.analytics.events.CommonEvents;
import com.ralradex.base.common.runtime.HashUtils;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.StringUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import androidx.annotation.Nullable;
import dialog.common.base.CommonDialog;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

public class AppUtils {

    /**
     * Returns "" both when the package has no version name and when the lookup throws, so callers
     * never see null.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Epoch milliseconds from PackageInfo; any Throwable is printed and 0 is returned instead.
     */
    public static long getFirstInstallTime(Context context) {
        long firstInstallTime = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = pi.firstInstallTime;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    /**
     * Same pattern as getFirstInstallTime, returning 0 on any failure.
     */
    public static long getLastUpdateTime(Context context) {
        long lastUpdateTime = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            lastUpdateTime = pi.lastUpdateTime;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }

    /**
     * The id is cached in SpUtils under "puid", so only the first call derives it. Later calls
     * return the stored value.
     */
    public static String getPuid(final Context context) {
        String puid = SpUtils.getString2(context, "puid", null);
        if (!StringUtils2.isEmpty(puid)) {
            LogUtils.info("bcbuy_puid", puid);
            return puid;
        }
        // ANDROID_ID can be null or empty, which sends the code to the random branch below.
        String androidId = getAndroidId(context);
        if (StringUtils2.isEmpty(androidId)) {
            // With no ANDROID_ID, a random UUID with its dashes removed and a fixed suffix
            // appended is hashed and prefixed "uu". This keeps these ids apart from
            // ANDROID_ID-based ones.
            puid = "uu" + HashUtils.hash(UUID.randomUUID().toString().replace("-", "") + "00000000000000000000000000000000000000000000000000000000");
        } else {
            puid = HashUtils.hash(androidId);
        }
        // Storing the result matters most for the random branch: without it, each call would
        // produce a different id.
        SpUtils.setString(context, "puid", puid);
        LogUtils.info("bcbuy_puid", puid);
        return puid;
    }

    /**
     * Returns 0 if the package lookup fails.
     */
    public static long getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
        // From API 28, getLongVersionCode also carries the major version in its upper 32 bits;
        // older releases only have the int versionCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return pi.getLongVersionCode();
        }
        return pi.versionCode;
    }

    /**
     * Returns the application's icon resource id, or 0 if the package info cannot be read.
     */
    private static int getAppIcon(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null) return appInfo.icon;
        return 0;
    }

    /**
     * The progress dialog is always created but only shown for a manual check (isAuto false). It
     * is handed to PkgUpdateCallback together with the other arguments.
     */
    public static void loadUpdateInfo(Context context, boolean isAuto, @Nullable ResultCallback callback) {
        ProgressDialog progressDialog = ProgressDialog.create(context);
        if (!isAuto) {
            progressDialog.setMessage(context.getString(R.string.str_packagemanager_loading));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        ApiClient.getInstance().createService(UpdateApi.class, AppConfig.clientApiHost).getPkgUpdate().enqueue(new PkgUpdateCallback(progressDialog, context, isAuto, callback));
    }

    /**
     * Package-private so DownloadViewListener can restart a failed download with the same URL and
     * MD5.
     */
    static void startDownload(Context context, String url, String md5, UpdateService.DownloadListener2 listener) {
        UpdateService.DownloadRequest.withUrl(url).setMd5(md5).start(context, listener);
    }

    /**
     * There are three outcomes. The first is an update prompt, shown only for automatic checks
     * with a newer version. The second, when no prompt is shown and removeBox is false, is an info
     * dialog listing the versions in use. Otherwise no dialog is shown. The last two outcomes both
     * end by reporting "remove" and calling listener.onDismiss.
     */
    public static void showUpdateDialog(Context context, boolean isAuto, PkgUpdateBean bean, boolean removeBox, ResultCallback callback, DismissCallback listener) {
        // Only the info branch uses this value.
        String version = AppVersionHelper.getVersionName(context);
        CommonDialog alertDialog = new CommonDialog(context);
        // The prompt appears only when compareVersion(current, new) returns exactly -1; any other
        // result, or a null bean, falls through to the other branches.
        if (isAuto && bean != null && CommonUtils.compareVersion(AppVersionHelper.getVersionName(context), bean.getNewVersion()) == -1) {
            // "update" is reported before the dialog is built, so the caller learns of the offer
            // even before the user answers.
            if (callback != null) callback.onResult("update");
            alertDialog.setTitle(context.getString(R.string.str_packagemanager_get_new_version));
            alertDialog.setMessage(bean.getDesc());
            alertDialog.setCancelable(false);

            // A forced update gets no ignore button and is not cancelable, so the user can only
            // update or open the browser page.
            if (!bean.isForce()) {
                alertDialog.setNegativeButton(context.getString(R.string.str_packagemanager_ignore_version), view -> {
                    CommonEvents.PopupEvents.trackGrabMorePopupClick(context.getString(R.string.abroad_cancel), UserManager.getInstance().getToken());
                    alertDialog.dismiss();
                    if (listener != null) listener.onDismiss();
                    // Ignoring reports "" rather than "remove", so callers can tell a declined
                    // update from a missing one.
                    if (callback != null) callback.onResult("");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            // Passes the listener on, so the download dialog's own dismissal fires onDismiss
            // later. The prompt itself is dismissed inside showDownloadDialog.
            alertDialog.setPositiveButton(context.getString(R.string.str_packagemanager_update), view -> {
                CommonEvents.PopupEvents.trackGrabMorePopupClick(context.getString(R.string.str_packagemanager_update), UserManager.getInstance().getToken());
                showDownloadDialog(context, bean, alertDialog, listener);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            // The window type must be set before show() for it to take effect on this dialog.
            if (alertDialog.getDialog().getWindow() != null)
                alertDialog.getDialog().getWindow().setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW);

            // The browser button appears only when the bean supplies a download page URL.
            if (bean.getLoadPageUrl() != null) {
                alertDialog.setNeutralButton(context.getString(R.string.str_packagemanager_load_browser), view -> {
                    CommonEvents.PopupEvents.trackGrabMorePopupClick(context.getString(R.string.str_packagemanager_jump_browser), UserManager.getInstance().getToken());
                    Uri uri = Uri.parse(bean.getLoadPageUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // startActivity throws ActivityNotFoundException when nothing handles the
                    // intent, hence the check and the toast fallback.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(BcBuyApplication.getInstanceOfApp(), R.string.str_packagemanager_no_browser, Toast.LENGTH_SHORT).show();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            alertDialog.show();
            // Returning here skips the "remove" report and the immediate onDismiss below; in this
            // branch onDismiss comes from the buttons or the download dialog.
            return;
        } else if (!removeBox) {
            alertDialog.setTitle(context.getString(R.string.str_packagemanager_version));
            alertDialog.setCancelable(true);
            alertDialog.setPositiveButton(context.getString(R.string.confirm), view -> {
                alertDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            alertDialog.setOnDismissListener(dialog -> {
                if (null != listener) {
                    listener.onDismiss();
                }
            });
            boolean isCacheReady = WebViewCacheCore.getInstance().isCacheReady();
            // One of two highlight colours, chosen by whether the web cache reports it is ready.
            String color = isCacheReady ? "#26A5FF" : "#1FF57E";
            int highlightColor = Color.parseColor(color);
            String prevVersionTip = context.getString(R.string.str_packagemanager_1) + version + context.getString(R.string.str_packagemanager_2);
            String currentVersion = WebViewCacheCore.getInstance().getUsingVersion();
            String nextVersionTip = context.getString(R.string.str_packagemanager_3) + WebViewCacheCore.getInstance().getPendingVersion();
            String rnTip = context.getString(R.string.str_packagemanager_4) + ReactContextHelper.getLastVersion(context);
            // The text order is app version tip, web cache version in use, RN tip, pending web
            // cache version. Only the in-use version is coloured.
            String wholeText = prevVersionTip + currentVersion + rnTip + nextVersionTip;
            SpannableString spannable = new SpannableString(wholeText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
            // The span starts right after prevVersionTip. For example, a 10-character tip and a
            // 5-character version colour characters 10 to 14. EXCLUSIVE_EXCLUSIVE keeps the span
            // from growing if text is inserted at either edge.
            spannable.setSpan(colorSpan, prevVersionTip.length(), prevVersionTip.length() + currentVersion.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            alertDialog.setMessage(spannable);
            alertDialog.show();
        }
        // Reached whenever no update prompt is shown. In the info branch, listener.onDismiss runs
        // here at once while the dialog is still open, and again from the dismiss listener when
        // the dialog closes.
        if (callback != null) callback.onResult("remove");
        if (listener != null) listener.onDismiss();
    }

    public interface DismissCallback {
        void onDismiss();
    }

    public interface ResultCallback {
        void onResult(String result);
    }

    public interface OaidCallback {
        void onFinish(boolean isOAIDCollected, String oaid);
    }

    /**
     * Returns "" when there are no interfaces, no wlan0 interface, or on any exception. Returns
     * null when wlan0 has no hardware address, because formatMacAddress returns null for that
     * case.
     */
    public static String getMacAddress() {
        String strMacAddr = "";
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            if (all == null) {
                return "";
            }
            while (all.hasMoreElements()) {
                NetworkInterface nif = all.nextElement();
                // Only the first interface named exactly "wlan0" is used; others are skipped.
                if (nif.getName().equals("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    strMacAddr = formatMacAddress(macBytes);
                    return strMacAddr;
                }
            }
        } catch (Exception e) {
            Log.e("tag", e.getMessage(), e);
        }
        return strMacAddr;
    }


    /**
     * Builds the progress dialog from down_layout and wires its views to a DownloadViewListener.
     * It shows that dialog, closes the update prompt, then starts the download. The dialog's
     * dismissal, whether from a button or the listener, calls dismissCallback.
     */
    private static void showDownloadDialog(final Context context, final PkgUpdateBean bean, final CommonDialog dialog, final DismissCallback dismissCallback) {
        final CommonDialog downDilog = new CommonDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.down_layout, null);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_progressbar);
        downDilog.setView(view);
        TextView titleView = (TextView) view.findViewById(com.obmero.ad.R.id.tv_title);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_negative);
        TextView actionView = (TextView) view.findViewById(R.id.tv_positive);

        // For a forced update both buttons are hidden, so the dialog cannot be left until
        // DownloadViewListener shows a button on success or error.
        if (bean.isForce()) {
            cancelView.setVisibility(View.GONE);
            actionView.setVisibility(View.GONE);
        } else {
            actionView.setText(R.string.text_download_background);
            actionView.setVisibility(View.VISIBLE);
            // Closing the dialog here does not cancel the download started below. The dismiss
            // listener still fires dismissCallback.
            actionView.setOnClickListener(v -> {
                downDilog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // Back-press and outside touches cannot close the dialog; only the buttons do.
        downDilog.setCancelable(false);
        downDilog.setOnDismissListener(dialogInterface -> {
            if (null != dismissCallback) {
                dismissCallback.onDismiss();
            }
        });
        DownloadViewListener listener = new DownloadViewListener(progressBar, titleView, actionView, context, bean, cancelView, downDilog);
        if (downDilog.getDialog().getWindow() != null)
            downDilog.getDialog().getWindow().setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW);
        // The new dialog is shown before the prompt is dismissed, so there is no moment with
        // neither on screen.
        downDilog.show();
        dialog.dismiss();
        boolean isLoseDown = downDilog == null;
        LogUtils.debug("我走到这里啦========,downDilog是否为null:" + isLoseDown);
        // Progress, success and failure from UpdateService arrive in the listener, which updates
        // the views captured above.
        startDownload(context, bean.getApkUrl(), bean.getMd5(), listener);
    }

    /**
     * May return null or an empty string; getPuid handles both through StringUtils2.isEmpty.
     */
    public static String getAndroidId(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns null for a null or empty array. Otherwise it writes each byte as two uppercase hex
     * digits joined by colons; for example, bytes 0x0A and 0xFF give "0A:FF", since %X on a
     * negative byte adds 256.
     */
    private static String formatMacAddress(byte[] macBytes) {
        if (macBytes == null || macBytes.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : macBytes) sb.append(String.format("%02X:", b));
        // Drops the trailing colon that the loop appends after the last byte.
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * The caller's callback is wrapped so the OAID is logged before it is passed on.
     */
    public static void fetchOaid(Context context, OaidCallback callback) {
        OaidManager.getInstance().fetchOaid(context, new OaidCallbackForwarder(callback));
    }

    /**
     * Always the same fixed channel value.
     */
    public static String getChannel() {
        return "b";
    }

}
