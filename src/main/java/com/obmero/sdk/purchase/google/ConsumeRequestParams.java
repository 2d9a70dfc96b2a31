/*
 * Event attributes for a consume request, holding the SDK order id or an empty string when no pay
 * info exists.
 */
package com.obmero.sdk.purchase.google;

import java.util.HashMap;

class ConsumeRequestParams extends HashMap {
    final GooglePayChannel payChannel;
    ConsumeRequestParams(GooglePayChannel meta) {
        super();
        payChannel = meta;
        put("sdkOrderID", payChannel.payInfo != null ? payChannel.payInfo.getSdkOrderId() : "");
    }
}
