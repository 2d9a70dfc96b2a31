/*
 * Relays an activity result from DelegateFragment to its DownloadDialogHost by firing that host's
 * dismiss listener, whatever the request code, result code or data.
 */
package com.welsatra.card.vip.manager;

import android.content.Intent;

import com.ralradex.base.common.fragment.DelegateFragment;

class ActivityResultForwarder implements DelegateFragment.ActivityResultCallback {
    final DownloadDialogHost owner;

    ActivityResultForwarder(DownloadDialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The popup queue sets this listener through setDismissListener; if none is set yet, the
        // result is dropped.
        if (owner.dismissListener != null) {
            owner.dismissListener.onDismiss();
        }
    }
}
