/*
 * Event attributes for an accepted receipt, recording the purchase's full SKU list under the
 * itemID key.
 */
package com.obmero.sdk.purchase.google;

import java.util.HashMap;

class ValidateSuccessParams extends HashMap {
    final PurchaseValidationListener validationCallback;
    ValidateSuccessParams(PurchaseValidationListener meta) {
        super();
        validationCallback = meta;
        put("itemID", validationCallback.purchase.getSkus());
    }
}
