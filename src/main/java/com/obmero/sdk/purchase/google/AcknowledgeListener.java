/*
 * Turns the billing library's acknowledge response into a BillResult and returns it, with the
 * acknowledged purchase, to the caller's AcknowledgeCallback. A null BillingResult is reported as
 * code -10 with "Billing result is null", matching GoogleBillingClient.RESULT_NULL_ERROR and
 * MSG_RESULT_NULL. Otherwise the response code and debug message are copied unchanged.
 */
package com.obmero.sdk.purchase.google;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    final GoogleBillingClient billing;
    final GoogleBillingClient.AcknowledgeCallback callback;
    final Purchase purchase;

    AcknowledgeListener(
            GoogleBillingClient billing,
            GoogleBillingClient.AcknowledgeCallback callback,
            Purchase purchase
    ) {
        this.billing = billing;
        this.callback = callback;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // On this path the callback is notified before the log line, and the method returns
        // without building a result from the library.
        if (billingResult == null) {
            if (callback != null) {
                callback.onAcknowledge(
                        purchase,
                        new BillResult(-10, "Billing result is null")
                );
            }
            Log.d("sharesdk", "onAcknowledgePurchaseResponse billingResult is null");
            return;
        }

        BillResult result = new BillResult(
                billingResult.getResponseCode(),
                billingResult.getDebugMessage()
        );
        Log.d("sharesdk", "onAcknowledgePurchaseResponse " + result.toString());

        // The callback is optional; with none, the response is only logged under the "sharesdk"
        // tag.
        if (callback != null) {
            callback.onAcknowledge(purchase, result);
        }
    }
}
