/*
 * Event parameters for a failed receipt validation; itemID is empty when the payment has no pay
 * info, as in the query flow.
 */
package com.obmero.sdk.purchase.wechat;

import java.util.HashMap;

class ValidateFailureParams extends HashMap {
    final ReceiptValidateCallback validateCallback;

    ValidateFailureParams(ReceiptValidateCallback validateCallback) {
        this.validateCallback = validateCallback;
        put("itemID", validateCallback.payment.info != null ? validateCallback.payment.info.getItemId() : "");
    }
}
