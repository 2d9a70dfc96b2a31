/*
 * Clears the fragment's mMaterialDialog reference once the dialog this listener is attached to is
 * dismissed.
 */
package com.welsatra.card.vip.base;

import android.content.DialogInterface;

class DismissClearListener implements DialogInterface.OnDismissListener {
    final BaseLazyFragment fragment;

    DismissClearListener(BaseLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.mMaterialDialog = null;
    }
}
