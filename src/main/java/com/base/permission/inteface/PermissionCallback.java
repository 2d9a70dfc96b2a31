package com.base.permission.inteface;

import java.util.List;

/**
 * Result of one system permission request. onGranted and onDenied are what the request reports;
 * by default they end in onFinish and onPermissionsResult.
 */
public interface PermissionCallback {
    void onFinish();

    void onPermissionsResult(List<String> deniedPermissions);

    default void onGranted() {
        onFinish();
    }

    default void onDenied(List<String> deniedPermissions) {
        onPermissionsResult(deniedPermissions);
    }
}
