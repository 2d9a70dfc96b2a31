/*
 * Dismiss listener that TrackedDialog installs on itself: it runs the caller's own dismiss
 * listener and then tells DialogBridge the native dialog closed, even when that listener throws.
 */
package com.welsatra.card.vip.widget.dialog;

import android.content.DialogInterface;

import com.welsatra.card.vip.reactnative.dialog.DialogBridge;

class DialogDismissForwarder implements DialogInterface.OnDismissListener {

    final TrackedDialog dialog;

    DialogDismissForwarder(TrackedDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The bridge call sits in finally so the bridge still learns of the dismiss after a
        // listener exception, which then propagates.
        try {
            if (this.dialog.dismissListener != null) {
                this.dialog.dismissListener.onDismiss(dialog);
            }
        }finally {
            DialogBridge.getInstance().notifyPureNativeDismiss(this.dialog.context, this.dialog);
        }
    }
}
