/*
 * Handles the OK button of the invalid-goods dialog. It dismisses the dialog, returns an OK result
 * with "isInvValidShop" set to true, closes the details activity and reports the click to Sensors
 * tracking.
 */
package com.welsatra.card.vip.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class InvalidGoodsDialogClickListener implements View.OnClickListener {
    final NewBaseGoodsDetailsActivity activity;
    final Dialog dialog;

    InvalidGoodsDialogClickListener(NewBaseGoodsDetailsActivity newBaseGoodsDetailsActivity, Dialog dialog) {
        this.activity = newBaseGoodsDetailsActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("isInvValidShop", true);
        // -1 is Activity.RESULT_OK. The true flag differs from the false that a successful Taobao
        // load sets.
        activity.setResult(-1, intent);
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
