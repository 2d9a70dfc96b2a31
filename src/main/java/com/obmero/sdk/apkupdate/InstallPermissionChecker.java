package com.obmero.sdk.apkupdate;

/**
 * 安装权限检查：授权后由 InstallPermissionLifecycleCallbacks 继续安装
 */
class InstallPermissionChecker {
    final ApkUpdater apkUpdater;
    final ApkUpdater.PermissionCallback callback;

    InstallPermissionChecker(ApkUpdater apkUpdater, ApkUpdater.PermissionCallback callback) {
        this.apkUpdater = apkUpdater;
        this.callback = callback;
    }
}
