package com.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtil {
    public static final int RESULT_OK = 0;
    public static final int RESULT_NO_MARKET = -1;

    /**
     * Opens the store page of packageName, in marketPackage when that store is installed, else in
     * any store. 0 when a store opened, -1 when none did.
     */
    public static int gotoMarket(Context context, String packageName, String marketPackage, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (PackageUtil.isInstalled(context, marketPackage)) {
            intent.setPackage(marketPackage);
            try {
                context.startActivity(intent);
                return RESULT_OK;
            } catch (ActivityNotFoundException e) {
                intent.setPackage(null);
            }
        }
        try {
            context.startActivity(intent);
            return RESULT_OK;
        } catch (ActivityNotFoundException e) {
            LogUtil.e("no market for " + packageName);
            return RESULT_NO_MARKET;
        }
    }
}
