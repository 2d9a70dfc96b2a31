/*
 * A single-entry event map with the owner's order ID under sdkOrderID, logged with the ApiInitFail
 * error event.
 */
package com.obmero.sdk.purchase.func;

import java.util.HashMap;

@SuppressWarnings("unused")
class ApiInitFailParams
        extends HashMap<String, String> {

    final PaymentCallbackHandler owner;

    ApiInitFailParams(PaymentCallbackHandler owner) {
        super();

        this.owner = owner;

        put("sdkOrderID", this.owner.orderId);
    }
}
