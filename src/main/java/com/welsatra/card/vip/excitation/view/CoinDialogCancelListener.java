/*
 * Handles taps on CoinDialog's think link. It records "cancel" on the helper, dismisses through
 * it, calls the content's onDismiss hook, then reports the click to Sensors Data.
 */
package com.welsatra.card.vip.excitation.view;

import android.view.View;

import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CoinDialogCancelListener implements View.OnClickListener {
    final CoinDialog dialog;
    final ExcitationDialogHelper helper;

    CoinDialogCancelListener(CoinDialog dialog, ExcitationDialogHelper helper) {
        this.dialog = dialog;
        this.helper = helper;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tag is stored first so it is already set when dismissDialog runs.
        helper.setActionTag("cancel");
        helper.dismissDialog();
        dialog.onDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
