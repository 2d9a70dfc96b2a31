/*
 * Handles the confirm button on the payment list screen. It sends the order id and the screen's
 * selected method to the static callback, then finishes the screen and records the click.
 */
package com.obmero.sdk.purchase.func;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class EnsurePayClickListener implements View.OnClickListener {

    final PaymentListActivity activity;

    final String orderId;

    EnsurePayClickListener(PaymentListActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // selectedMethod is read at click time, so it is the last row tapped or the WeChat row
        // preselected in onCreate; it is null if neither happened.
        PaymentListActivity.paymentCallback
                .onMethodSelected(this.orderId, this.activity.selectedMethod);
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
