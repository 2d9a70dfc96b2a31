package com.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class PackageUtil {

    /**
     * null when the package is not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("package not found: " + packageName);
            return null;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return !StringUtil.isBlank(packageName) && getPackageInfo(context, packageName) != null;
    }

    /**
     * Opens the url in the given app when it is installed, else in whatever app takes it.
     */
    public static void startAppWithUrl(Context context, String url, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (isInstalled(context, packageName)) {
            intent.setPackage(packageName);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                LogUtil.e("no app opens " + url);
            }
        }
    }

    /**
     * Whether apps from outside the store may be installed (the setting before Android 8).
     */
    @SuppressWarnings("deprecation")
    public static boolean enableInstallNonMarketApps(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
    }
}
