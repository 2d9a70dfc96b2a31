/*
 * A raw one-entry map that puts the order id under gameOrderID; it is used as event parameters
 * once the payment methods have loaded.
 */
package com.obmero.sdk.purchase.func;

import java.util.HashMap;

class GameOrderParams extends HashMap {

    final PaymentMethodsCallback owner;

    final String orderId;

    GameOrderParams(PaymentMethodsCallback owner, String orderId) {
        super();
        this.owner = owner;
        this.orderId = orderId;
        put("gameOrderID", orderId);
    }
}
