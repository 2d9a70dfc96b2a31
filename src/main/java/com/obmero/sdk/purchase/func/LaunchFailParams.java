/*
 * A single-entry event map with the owner's order ID under sdkOrderID, logged with the
 * LaunchFailOrOvertime event.
 */
package com.obmero.sdk.purchase.func;

import java.util.HashMap;

@SuppressWarnings("unused")
class LaunchFailParams
        extends HashMap<String, String> {

    final PaymentCallbackHandler owner;

    LaunchFailParams(PaymentCallbackHandler owner) {
        super();

        this.owner = owner;

        put("sdkOrderID", this.owner.orderId);
    }
}
