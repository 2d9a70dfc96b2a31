/*
 * Event attributes for a billing flow launch, recording the requested item id and the SDK order id
 * from the given pay info.
 */
package com.obmero.sdk.purchase.google;

import com.obmero.sdk.purchase.func.DomiPayInfo;

import java.util.HashMap;

class LaunchFlowParams extends HashMap {
    final DomiPayInfo payInfo;
    final GooglePayChannel payChannel;
    LaunchFlowParams(GooglePayChannel meta, DomiPayInfo info) {
        super();
        payChannel = meta;
        payInfo = info;
        put("itemID", payInfo.getItemId());
        put("sdkOrderID", payInfo.getSdkOrderId());
    }
}
