/*
 * Starting point for a runtime request. It records the first time the app asks, then hands the
 * request to PermissionManager, which goes through the headless fragment.
 */
package com.base.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.base.permission.inteface.PermissionCallback;
import com.base.util.io.PreferencesUtil;

public class PermissionRequester {

    @TargetApi(Build.VERSION_CODES.M)
    public static void request(Context context, String[] permissions, PermissionCallback callback) {
        // When everything is already granted, it reports onGranted at once, with no prompt.
        if (PermissionUtil.hasAllPermissions(context, permissions)) {
            callback.onGranted();
            return;
        }
        if (!PermissionUtil.isAskedOnce(context)) {
            PreferencesUtil.putBoolean(context, PermissionUtil.prefName, PermissionUtil.askOnceKey, true);
        }
        // The context must be an Activity; any other Context fails this cast.
        PermissionManager.requestPermissions((Activity) context, callback, permissions);
    }
}
