/*
 * Builds the event attributes logged for a failed consume: the SDK order id, or an empty string
 * when the channel has no pay info.
 */
package com.obmero.sdk.purchase.google;

import java.util.HashMap;

class ConsumeFailParams extends HashMap {
    final ConsumeListener2 consumeListener;
    ConsumeFailParams(ConsumeListener2 meta) {
        super();
        consumeListener = meta;
        put("sdkOrderID", consumeListener.payChannel.payInfo != null ? consumeListener.payChannel.payInfo.getSdkOrderId() : "");
    }
}
