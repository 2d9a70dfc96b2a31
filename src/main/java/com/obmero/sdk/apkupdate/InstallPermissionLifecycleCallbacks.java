package com.obmero.sdk.apkupdate;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.base.util.LogUtil;

/**
 * 从“未知来源应用”设置页返回时，已获准安装则安装下载好的 APK
 */
class InstallPermissionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final ApkUpdater apkUpdater;

    InstallPermissionLifecycleCallbacks(ApkUpdater apkUpdater) {
        this.apkUpdater = apkUpdater;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && activity.getPackageManager().canRequestPackageInstalls()) {
            LogUtil.d("ApiCompat: install permission granted");
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            apkUpdater.installApk(activity);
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
