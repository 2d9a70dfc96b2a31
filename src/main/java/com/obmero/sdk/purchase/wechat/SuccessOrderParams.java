/*
 * Event parameters for a successful payment-parameter fetch, holding the SDK order ID of the
 * callback's payment.
 */
package com.obmero.sdk.purchase.wechat;

import java.util.HashMap;

class SuccessOrderParams extends HashMap{
    final PaymentParamsCallback callback;

    SuccessOrderParams(PaymentParamsCallback payment) {
        this.callback = payment;
        put("sdkOrderID", callback.payment.info.getSdkOrderId());    //SDK订单ID
    }
}
