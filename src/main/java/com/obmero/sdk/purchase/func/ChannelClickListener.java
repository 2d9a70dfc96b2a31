/*
 * Handles a tap on one row of the overlay's method list. It dismisses the overlay, then passes the
 * order id and that row's method to the payment callback, and finally records the click for
 * analytics. PaymentOverlay.showPaymentMethods builds one listener per row.
 */
package com.obmero.sdk.purchase.func;

import android.view.View;

import com.obmero.sdk.purchase.DomiSDKPaymentMethods;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ChannelClickListener implements View.OnClickListener {

    final PaymentOverlay overlay;

    final PurchaseManager.PaymentCallback callback;

    final String orderId;

    final DomiSDKPaymentMethods method;

    ChannelClickListener(PaymentOverlay overlay, PurchaseManager.PaymentCallback callback, String sdkOrderId, DomiSDKPaymentMethods method) {
        this.overlay = overlay;
        this.callback = callback;
        this.orderId = sdkOrderId;
        this.method = method;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The overlay comes down before the callback runs, so the chosen payment starts with the
        // overlay already removed.
        this.overlay.dismiss();
        this.callback.onMethodSelected(this.orderId, this.method);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
