/*
 * Handles taps on CoinAmountDialog's confirm button. It records "commit" on the helper, dismisses
 * through it, calls the content's onDismiss hook, and then reports the click to Sensors Data.
 */
package com.welsatra.card.vip.excitation.view;

import android.view.View;

import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RewardDialogCommitListener implements View.OnClickListener {

    final CoinAmountDialog dialog;
    final ExcitationDialogHelper helper;

    RewardDialogCommitListener(CoinAmountDialog dialog, ExcitationDialogHelper helper) {
        this.dialog = dialog;
        this.helper = helper;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Setting the tag before dismissDialog means it is recorded before the dialog closes.
        helper.setActionTag("commit");
        helper.dismissDialog();
        dialog.onDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
