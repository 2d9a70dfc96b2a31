package com.ralradex.base.common.fragment;

import com.ralradex.base.common.runtime.LogUtils;

/**
 * Deferred by runOnAttached, because Fragment.requestPermissions requires the fragment to be
 * attached to its host.
 */
final class RequestPermissionRunnable implements Runnable {

    final DelegateFragment fragment;
    final String[] permissions;

    RequestPermissionRunnable(DelegateFragment delegateFragment, String[] permissions) {
        this.fragment = delegateFragment;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        LogUtils.logWithTag("DelegateFragment", "requestPermissions");
        // Request code 1 is the one DelegateFragment.onRequestPermissionsResult answers.
        fragment.requestPermissions(permissions, 1);
    }
}
