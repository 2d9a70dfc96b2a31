/*
 * A raw one-entry map that puts the owner's payment item id under itemID, used when logging a
 * method-fetch failure.
 */
package com.obmero.sdk.purchase.func;

import java.util.HashMap;

class ItemIdParams extends HashMap {

    final PaymentMethodsCallback owner;

    ItemIdParams(PaymentMethodsCallback owner) {
        super();
        this.owner = owner;
        put("itemID", owner.paymentInfo.getItemID());
    }
}
