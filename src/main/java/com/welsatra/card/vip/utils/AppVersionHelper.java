package com.welsatra.card.vip.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version name, or "" when the package manager does not know it.
 */
public class AppVersionHelper {

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
