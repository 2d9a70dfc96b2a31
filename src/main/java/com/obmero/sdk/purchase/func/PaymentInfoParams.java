/*
 * A raw one-entry map that puts the payment info's item id under itemID; it also keeps the
 * PurchaseManager and the payment info it was built from.
 */
package com.obmero.sdk.purchase.func;

import com.obmero.sdk.purchase.DomiSDKPaymentInfo;

import java.util.HashMap;

class PaymentInfoParams extends HashMap {

    final PurchaseManager owner;

    final DomiSDKPaymentInfo paymentInfo;

    PaymentInfoParams(PurchaseManager owner, DomiSDKPaymentInfo paymentInfo) {
        super();
        this.owner = owner;
        this.paymentInfo = paymentInfo;
        put("itemID", paymentInfo.getItemID());
    }
}
