/*
 * Dismiss listener that sets the fragment's mMaterialDialog field to null once the dialog closes.
 */
package com.welsatra.card.vip.base;

import android.content.DialogInterface;

class MaterialDialogClearOnDismissListener implements DialogInterface.OnDismissListener {
    final BaseLazyFragment fragment;

    MaterialDialogClearOnDismissListener(BaseLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal, whether by button or otherwise, leaves the field null, so later reads
        // must check it.
        fragment.mMaterialDialog = null;
    }
}
