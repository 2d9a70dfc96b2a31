/*
 * Adapts a dialog's view-created event to a ViewClickCallback: when the dialog reports its created
 * view, that view goes straight to the listener's onClick.
 */
package com.welsatra.card.vip.utils;

import android.view.View;

import com.welsatra.card.vip.widget.CustomDialog;

class ClickForwarder implements CustomDialog.OnDialogViewListener {
    final ExcitationDialogHelper helper;
    final ExcitationDialogHelper.ViewClickCallback listener;

    ClickForwarder(ExcitationDialogHelper excitationDialogHelper, ExcitationDialogHelper.ViewClickCallback viewClickCallback) {
        this.helper = excitationDialogHelper;
        listener = viewClickCallback;
    }

    @Override
    public void onViewCreated(View view) {
        this.listener.onClick(view);
    }
}
