/*
 * Registered with the BillingClient as its purchases-updated listener. It forwards every update to
 * GoogleBillingClient.billingCallback as a purchase list plus a BillResult.
 */
package com.obmero.sdk.purchase.google;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

class BillingUpdateListener implements PurchasesUpdatedListener {
    final GoogleBillingClient billing;

    BillingUpdateListener(GoogleBillingClient billing) {
        this.billing = billing;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Log.d("sharesdk", "onPurchasesUpdated is begin");

        // Readiness is checked first, so a missing or disconnected client yields -11 even when a
        // valid BillingResult arrived. The purchase list is still passed on, both here and in the
        // null-result case.
        if (billing.billingClient == null || !billing.billingClient.isReady()) {
            Log.d("sharesdk", "queryPurchasesINAPP is billingClient null");
            billing.billingCallback.onPurchasesUpdated(
                    list,
                    new BillResult(-11, "Billing service disconnected")
            );
            return;
        }

        if (billingResult == null) {
            billing.billingCallback.onPurchasesUpdated(
                    list,
                    new BillResult(-10, "Billing result is null")
            );
            Log.d("sharesdk", "onPurchasesUpdated billingResult is null");
            return;
        }

        // Otherwise the library's response code and debug message pass through unchanged.
        // billingCallback must be non-null, since no check is made on any path.
        BillResult result = new BillResult(
                billingResult.getResponseCode(),
                billingResult.getDebugMessage()
        );
        Log.d("sharesdk", "onPurchasesUpdated result is " + result.toString());
        billing.billingCallback.onPurchasesUpdated(list, result);
    }
}
