/*
 * Hands the view that CustomDialog passes to onViewCreated to the callback's onClick.
 * ExcitationDialogHelper.init installs it, and the callback must be non-null.
 */
package com.welsatra.card.vip.utils;

import android.view.View;

import com.welsatra.card.vip.widget.CustomDialog;

class ViewClickAdapter implements CustomDialog.OnDialogViewListener {
    final ExcitationDialogHelper.ViewClickCallback listener;
    final ExcitationDialogHelper owner;

    ViewClickAdapter(ExcitationDialogHelper helper, ExcitationDialogHelper.ViewClickCallback callback) {
        owner = helper;
        listener = callback;
    }

    @Override
    public void onViewCreated(View view) {
        listener.onClick(view);
    }

}
