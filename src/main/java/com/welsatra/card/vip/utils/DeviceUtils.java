/*
 * Device identity helpers: getImei reads the phone identifier only when READ_PHONE_STATE is
 * granted, and initOaid starts an OAID fetch whose result is only logged.
 */
package com.welsatra.card.vip.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.welsatra.card.vip.manager.AppUtils;

public class DeviceUtils {
    public static String getImei(Context ctx) {
        String deviceId = "";
        TelephonyManager mTelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        int hasPermission = ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE);

        // Without the permission, or if the lookup throws or returns null, the result is ""; API
        // 26 and up use getImei, and older versions use getDeviceId.
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = mTelephonyMgr.getImei() == null ? "" : mTelephonyMgr.getImei();
                } else {
                    deviceId = mTelephonyMgr.getDeviceId() == null ? "" : mTelephonyMgr.getDeviceId();
                }
            } catch (Exception e) {

            }
        }

        return deviceId;
    }


    public static void initOaid(Context context) {
        // 开始获取 OAID
        AppUtils.fetchOaid(context, new OaidLogCallback());
    }


}
