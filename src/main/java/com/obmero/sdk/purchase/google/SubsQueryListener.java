/*
 * First stage of GoogleBillingClient.queryPurchases. It receives the in-app purchases and starts
 * the subscription query on the same client, handing the in-app list to
 * PurchaseQueryResultListener.
 */
package com.obmero.sdk.purchase.google;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

class SubsQueryListener implements PurchasesResponseListener {
    final GoogleBillingClient billing;
    final GoogleBillingClient.PurchasesQueryCallback callback;

    SubsQueryListener(GoogleBillingClient billing, GoogleBillingClient.PurchasesQueryCallback callback) {
        this.billing = billing;
        this.callback = callback;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> inAppPurchases) {
        // The in-app BillingResult is not checked, so the subscription query runs whatever the
        // first query returned.
        billing.billingClient.queryPurchasesAsync(
                "subs",
                new PurchaseQueryResultListener(this, inAppPurchases)
        );
    }
}
