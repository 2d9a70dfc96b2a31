/*
 * Finishes an acknowledge request and decides whether the channel's ready callback fires; the
 * billing result is not inspected, so success and failure take the same path.
 */
package com.obmero.sdk.purchase.google;

import com.android.billingclient.api.Purchase;
import com.base.util.LogUtil;

class AcknowledgeListener2 implements GoogleBillingClient.AcknowledgeCallback {
    final GooglePayChannel payChannel;
    AcknowledgeListener2(GooglePayChannel paymentMeta) {
        super();
        payChannel = paymentMeta;
    }

    @Override
    public void onAcknowledge(Purchase purchase, BillResult billResult) {
        if (payChannel.billing == null) {
            LogUtil.d("onAcknowledgePurchaseFinish myBilling is null");

            LogUtil.e("uiAction--51");

            payChannel.callback.onReady();
            return;
        }
        if (!payChannel.restoreMode){
            LogUtil.e("uiAction--83");

            payChannel.callback.onReady();
        } else {
            // In restore mode each finished purchase advances the shared counter; with three
            // queued purchases, ready fires only when the counter reaches 3.
            payChannel.validationIndex ++;
            if (payChannel.allPurchases.size() <= payChannel.validationIndex) {

                LogUtil.e("uiAction--82");

                payChannel.callback.onReady();
            }
        }
    }
}
