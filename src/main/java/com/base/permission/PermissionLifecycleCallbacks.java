package com.base.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.base.permission.inteface.IPermRequestCallBack;

/**
 * Watches for the return from the settings page: once every permission is granted the dialog
 * closes and the ask is over.
 */
class PermissionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final Context context;
    final String[] permissions;
    final AlertDialog dialog;
    final IPermRequestCallBack callback;

    PermissionLifecycleCallbacks(Context context, String[] permissions, AlertDialog dialog, IPermRequestCallBack callback) {
        this.context = context;
        this.permissions = permissions;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PermissionUtil.hasAllPermissions(activity, permissions)) {
            // unregistered after the dispatch of this resume is over
            new Handler(Looper.getMainLooper()).post(new UnregisterCallbacksTask(this, activity, this));
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                callback.onFinishPermissionAsk();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
