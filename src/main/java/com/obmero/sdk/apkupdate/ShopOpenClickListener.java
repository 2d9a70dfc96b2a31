/*
 * Handles the shop window's update button by having PackageUtil open the shop URL with the
 * configured package name, which is empty when shop_info omitted it. isValid ensures shop_info
 * exists for SHOP updates. The click is then tracked.
 */
package com.obmero.sdk.apkupdate;

import android.content.Context;
import android.view.View;

import com.base.util.PackageUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ShopOpenClickListener implements View.OnClickListener {
    ShopOpenClickListener(ApkUpdater apkUpdater, Context context, ApkUpdateInfo updateInfo) {
        this.apkUpdater = apkUpdater;
        this.context = context;
        this.updateInfo = updateInfo;
    }

    final ApkUpdater apkUpdater;
    final Context context;
    final ApkUpdateInfo updateInfo;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PackageUtil.startAppWithUrl(context, updateInfo.getShopInfo().getUrl(),
                updateInfo.getShopInfo().getPackageName());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
