/*
 * Event attributes for a failed payment params fetch, carrying the SDK order id from the channel's
 * pay info.
 */
package com.obmero.sdk.purchase.google;

import java.util.HashMap;

class PaymentFetchErrorParams extends HashMap {
    final PaymentParamsCallback fetchListener;
    PaymentFetchErrorParams(PaymentParamsCallback meta) {
        super();
        fetchListener = meta;
        put("sdkOrderID", fetchListener.payChannel.payInfo.getSdkOrderId());
    }
}
