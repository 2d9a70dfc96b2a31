/*
 * Handles clicks on CloseableDialog's close icon. It tags the action "cancel" on the helper,
 * dismisses through the helper, runs the content's onDismiss hook, then reports the click to
 * Sensors Data.
 */
package com.welsatra.card.vip.excitation.view;

import android.view.View;

import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CloseDialogCancelListener implements View.OnClickListener {
    final CloseableDialog dialog;
    final ExcitationDialogHelper helper;

    CloseDialogCancelListener(CloseableDialog dialog, ExcitationDialogHelper helper) {
        this.dialog = dialog;
        this.helper = helper;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tag is set before dismissDialog, so it is already recorded when the dismissal runs.
        helper.setActionTag("cancel");
        helper.dismissDialog();
        dialog.onDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
