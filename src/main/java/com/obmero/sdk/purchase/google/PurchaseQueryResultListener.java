/*
 * Second stage of GoogleBillingClient.queryPurchases. It receives the subscription purchases,
 * converts this query's BillingResult to a BillResult, and calls the original callback with the
 * in-app list kept from the first stage plus the subscription list. The reported status is that of
 * the subscription query alone.
 */
package com.obmero.sdk.purchase.google;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

class PurchaseQueryResultListener implements PurchasesResponseListener {
    final SubsQueryListener outer;
    final List inAppPurchases;

    PurchaseQueryResultListener(SubsQueryListener outer, List inAppPurchases) {
        this.outer = outer;
        this.inAppPurchases = inAppPurchases;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        BillResult result = new BillResult(
                billingResult.getResponseCode(),
                billingResult.getDebugMessage()
        );
        outer.callback.onPurchasesQueried(result, inAppPurchases, list);
    }
}
