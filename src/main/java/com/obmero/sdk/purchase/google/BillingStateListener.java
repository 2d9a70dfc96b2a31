/*
 * Adapts the billing library's connection callbacks to the wrapper's setup callback by turning
 * each library result into a BillResult. A disconnect and a null result are reported with codes
 * -11 and -10, which BillResult treats as failures because only OK succeeds.
 */
package com.obmero.sdk.purchase.google;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

class BillingStateListener implements BillingClientStateListener {
    final GoogleBillingClient billingWrapper;
    final GoogleBillingClient.StartConnectionCallback setupCallback;

    BillingStateListener(GoogleBillingClient wrapper, GoogleBillingClient.StartConnectionCallback setupFinishedListener) {
        super();
        billingWrapper = wrapper;
        setupCallback = setupFinishedListener;
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("sharesdk", "Billing service disconnected.");

        // The setup callback may be null here, so it is checked before use; the disconnect is
        // passed on as a setup result and lands in the listener's failure branch.
        GoogleBillingClient.StartConnectionCallback cb = BillingStateListener.this.setupCallback;
        if (cb != null) {
            cb.onBillingSetup(new BillResult(-11, "Billing service disconnected"));
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult==null) {
            BillingStateListener.this.setupCallback.onBillingSetup(new BillResult(-10, "Billing result is null"));
            return;
        }
        BillResult inAppBillResult;
        // The response code and debug message are copied as they are, so any non-OK code reaches
        // the setup listener as a failure.
        int resultCode = billingResult.getResponseCode();
        String resultDes = billingResult.getDebugMessage();
        inAppBillResult = new BillResult(resultCode,resultDes);
        Log.d("sharesdk", "Billing service connected state:" + inAppBillResult.toString());

        GoogleBillingClient.StartConnectionCallback cb = BillingStateListener.this.setupCallback;
        if (cb != null) {
            cb.onBillingSetup(inAppBillResult);
        }
    }
}
