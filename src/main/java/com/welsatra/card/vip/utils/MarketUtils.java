package com.welsatra.card.vip.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's page in an app store.
 */
public class MarketUtils {

    /**
     * The store packages of the list that are installed, in the list's order.
     */
    public static List<String> queryInstalledMarkets(Context context, List<String> stores) {
        List<String> installed = new ArrayList<>();
        if (stores == null) {
            return installed;
        }
        PackageManager pm = context.getPackageManager();
        for (String store : stores) {
            try {
                pm.getPackageInfo(store, 0);
                installed.add(store);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return installed;
    }

    public static boolean openAppStore(Context context, String packageName) {
        return openAppStore(context, packageName, null);
    }

    /**
     * Opens market://details for packageName, in the given store app when one is named; false when
     * nothing can open it.
     */
    public static boolean openAppStore(Context context, String packageName, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (marketPackage != null && !marketPackage.isEmpty()) {
            intent.setPackage(marketPackage);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
