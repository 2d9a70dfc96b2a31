/*
 * Event attributes logged after a successful consume, reading the order id through the listener's
 * channel and using an empty string when there is no pay info.
 */
package com.obmero.sdk.purchase.google;

import java.util.HashMap;

class ConsumeSuccessParams extends HashMap {
    final ConsumeListener2 consumeListener;
    ConsumeSuccessParams(ConsumeListener2 meta) {
        super();
        consumeListener = meta;
        put("sdkOrderID", consumeListener.payChannel.payInfo != null ? consumeListener.payChannel.payInfo.getSdkOrderId() : "");
    }
}
