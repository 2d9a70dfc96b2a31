/*
 * Handles the back button on the payment list screen: it reports a user-cancel error with code
 * 10069 through the activity's static callback, finishes the activity, then records the click for
 * analytics.
 */
package com.obmero.sdk.purchase.func;

import android.view.View;

import com.obmero.core.info.DomiSDKError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener {

    final PaymentListActivity activity;

    BackClickListener(PaymentListActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Expects paymentCallback to be set already; this button is only wired in the method-list
        // mode, which startWithPayInfo launches after storing the callback.
        PaymentListActivity.paymentCallback.onError(DomiSDKError.newBuilder(10069).setMessage("User canceled payment").build());
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
