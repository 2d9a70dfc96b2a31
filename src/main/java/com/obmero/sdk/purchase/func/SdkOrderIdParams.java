/*
 * Single-entry map holding the sdk order id under the sdkOrderId key, passed as the parameters of
 * the consume event log.
 */
package com.obmero.sdk.purchase.func;

import java.util.HashMap;

class SdkOrderIdParams extends HashMap<String, String> {

    final String sdkOrderId;
    final PurchaseManager2 manager;
    SdkOrderIdParams(PurchaseManager2 manager, String sdkOrderId) {
        super();
        this.manager = manager;
        this.sdkOrderId = sdkOrderId;
        put("sdkOrderId", sdkOrderId);
    }
}
