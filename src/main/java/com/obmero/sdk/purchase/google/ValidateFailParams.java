/*
 * Event attributes for a rejected receipt, storing the purchase's SKU list object under itemID
 * rather than a single id.
 */
package com.obmero.sdk.purchase.google;

import java.util.HashMap;

class ValidateFailParams extends HashMap {
    final PurchaseValidationListener validationCallback;
    ValidateFailParams(PurchaseValidationListener meta) {
        super();
        validationCallback = meta;
        put("itemID", validationCallback.purchase.getSkus());
    }
}
