/*
 * Event attributes for a successful payment params fetch, carrying the SDK order id from the
 * channel's pay info.
 */
package com.obmero.sdk.purchase.google;

import java.util.HashMap;

class PaymentFetchSuccessParams extends HashMap {
    final PaymentParamsCallback fetchListener;
    PaymentFetchSuccessParams(PaymentParamsCallback meta) {
        super();
        fetchListener = meta;
        put("sdkOrderID", fetchListener.payChannel.payInfo.getSdkOrderId());
    }
}
