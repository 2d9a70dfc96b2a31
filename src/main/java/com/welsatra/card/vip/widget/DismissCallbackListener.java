/*
 * Adapts a PopupQueue dismiss listener to the platform OnDismissListener so that it can sit in
 * CustomDialog's dismiss list; a null callback makes dismissal a no-op here.
 */
package com.welsatra.card.vip.widget;

import android.content.DialogInterface;

import com.welsatra.card.vip.manager.PopupQueue;

class DismissCallbackListener implements DialogInterface.OnDismissListener {

    final CustomDialog dialog;
    final PopupQueue.DismissListener dismissCallback;

    DismissCallbackListener(CustomDialog dialog, PopupQueue.DismissListener dismissCallback) {
        this.dialog = dialog;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }
}
