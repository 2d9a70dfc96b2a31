/*
 * Runnable that makes one permission request for DelegateFragment2. It checks each permission and
 * reports onGranted at once if none is missing; otherwise it registers the callback with the
 * fragment and requests only the missing ones.
 */
package com.base.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.base.permission.inteface.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

class PermissionRequestTask implements Runnable {
    final DelegateFragment2 fragment;
    final String[] permissions;
    final Context context;
    final PermissionCallback callback;

    PermissionRequestTask(DelegateFragment2 fragment, String[] permissions, Context context, PermissionCallback callback) {
        this.fragment = fragment;
        this.permissions = permissions;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        if (deniedPermissions.size() > 0) {
            // The key joins every requested name, not only the missing ones, to match the key the
            // fragment builds when results arrive; e.g. asking for A and B with only B missing
            // stores the callback under AB and requests just B.
            fragment.callbacks.put(PermissionUtil.joinPermissions(permissions), callback);
            fragment.requestPermissions(deniedPermissions.toArray(new String[0]), 10001);
        } else {
            callback.onGranted();
        }
    }
}
