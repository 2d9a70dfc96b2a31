/*
 * A one-entry string map that puts the consume callback's order id under sdkOrderId.
 */
package com.obmero.sdk.purchase.func;

import java.util.HashMap;

class OrderIdParamsA extends HashMap<String, String> {

    final ConsumeCallback order;

    OrderIdParamsA(ConsumeCallback order) {
        super();
        this.order = order;
        put("sdkOrderId", order.orderId);
    }
}
