/*
 * Converts the billing library's product-details response into a BillResult for
 * GoogleBillingClient.SkuDetailsCallback. When the BillingResult itself is null, it substitutes
 * code -10 and a null list.
 */
package com.obmero.sdk.purchase.google;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class SkuDetailsListener implements SkuDetailsResponseListener {
    final GoogleBillingClient billing;
    final GoogleBillingClient.SkuDetailsCallback callback;

    SkuDetailsListener(GoogleBillingClient billing, GoogleBillingClient.SkuDetailsCallback callback) {
        this.billing = billing;
        this.callback = callback;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // On this path the callback is invoked without a null check, so callers of querySkuDetails
        // must supply one.
        if (billingResult == null) {
            callback.onSkuDetailsQueried(new BillResult(-10, "Billing result is null"), null);
            Log.d("sharesdk", "MyBilling onSkuDetailsResponse billingResult is null");
            return;
        }

        BillResult result = new BillResult(
                billingResult.getResponseCode(),
                billingResult.getDebugMessage()
        );
        Log.d("sharesdk", "MyBilling onSkuDetailsResponse " + result.toString());
        // On a normal response the detail list is passed on as received, even when the code
        // signals failure; the callback decides what the code means.
        if (callback != null) {
            callback.onSkuDetailsQueried(result, list);
        }
    }
}
