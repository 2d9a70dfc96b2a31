/*
 * Event parameters for a failed payment-parameter fetch, holding the SDK order ID of the
 * callback's payment.
 */
package com.obmero.sdk.purchase.wechat;

import java.util.HashMap;

class FailureOrderParams extends HashMap{
    final PaymentParamsCallback callback;

    FailureOrderParams(PaymentParamsCallback callback) {
        this.callback = callback;
        put("sdkOrderID", callback.payment.info.getSdkOrderId());    //SDK订单ID
    }
}
