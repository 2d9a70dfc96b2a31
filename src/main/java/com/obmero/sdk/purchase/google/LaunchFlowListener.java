/*
 * Reacts to a billing flow launch result by firing the ready callback on failure; a result with
 * the OK code does nothing here.
 */
package com.obmero.sdk.purchase.google;

import com.base.util.LogUtil;

class LaunchFlowListener implements GoogleBillingClient.LaunchFlowCallback {
    final GooglePayChannel payChannel;
    LaunchFlowListener(GooglePayChannel paymentMeta) {
        super();
        payChannel = paymentMeta;
    }

    @Override
    public void onFail(BillResult billResult) {
        // A missing billing client also ends the flow, whatever the result code.
        if (payChannel.billing == null) {
            LogUtil.e("uiAction--56");
            payChannel.callback.onReady();
            return;
        }
        if (billResult.isFailure()) {
            LogUtil.e("launchBillingFlowFinish is fail");
            LogUtil.e("uiAction--57");

            payChannel.callback.onReady();
        }
    }
}
