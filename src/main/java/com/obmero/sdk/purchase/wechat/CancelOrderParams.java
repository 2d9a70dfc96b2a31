/*
 * Event parameters for a cancelled WeChat payment, holding only the payment's SDK order ID under
 * sdkOrderID.
 */
package com.obmero.sdk.purchase.wechat;

import java.util.HashMap;

class CancelOrderParams extends HashMap {
    final WeChatNativePayment payment;

    CancelOrderParams(WeChatNativePayment payment) {
        this.payment = payment;
        put("sdkOrderID", payment.info.getSdkOrderId());    //SDK订单ID
    }
}
