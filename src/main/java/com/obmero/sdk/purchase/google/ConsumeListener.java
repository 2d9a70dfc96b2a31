/*
 * Adapts the billing library's consume response to GoogleBillingClient.ConsumeCallback, pairing
 * each result with the purchase given at construction. A null BillingResult becomes code -10 with
 * "Billing result is null". Otherwise the response code and debug message are copied into a
 * BillResult.
 */
package com.obmero.sdk.purchase.google;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

class ConsumeListener implements ConsumeResponseListener {
    final GoogleBillingClient billing;
    final GoogleBillingClient.ConsumeCallback callback;
    final Purchase purchase;

    ConsumeListener(
            GoogleBillingClient billing,
            GoogleBillingClient.ConsumeCallback callback,
            Purchase purchase
    ) {
        this.billing = billing;
        this.callback = callback;
        this.purchase = purchase;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String token) {
        if (billingResult == null) {
            Log.d("sharesdk", "MyBilling handlePurchase onConsumeResponse billingResult is null");
            if (callback != null) {
                callback.onConsume(
                        purchase,
                        new BillResult(-10, "Billing result is null")
                );
            }
            return;
        }

        BillResult result = new BillResult(
                billingResult.getResponseCode(),
                billingResult.getDebugMessage()
        );
        Log.d("sharesdk", "MyBilling handlePurchase onConsumeResponse result is " + result.toString());
        // With no callback, the outcome is only logged.
        if (callback != null) {
            callback.onConsume(purchase, result);
        }
    }
}
