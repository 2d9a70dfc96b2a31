/*
 * The one dismiss listener CustomDialog puts on its base dialog; it runs all of the dialog's
 * queued listeners.
 */
package com.welsatra.card.vip.widget;

import android.content.DialogInterface;

class DismissDispatcher implements DialogInterface.OnDismissListener {

    final CustomDialog dialog;

    DismissDispatcher(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.dialog.dismissListeners == null) {
            return;
        }
        // Pops from the head, so listeners run in the order they were added and each runs once;
        // listeners added during dispatch also run, and null entries are skipped.
        while (this.dialog.dismissListeners.size() > 0) {
            DialogInterface.OnDismissListener dismissListener = this.dialog.dismissListeners.pop();
            if (dismissListener != null) {
                dismissListener.onDismiss(dialogInterface);
            }
        }
    }
}
