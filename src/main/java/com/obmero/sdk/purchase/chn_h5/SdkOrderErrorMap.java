/*
 * A single-entry event map holding the order ID of the handler behind the given callback, used for
 * the fetch-error event.
 */
package com.obmero.sdk.purchase.chn_h5;

import java.util.HashMap;

@SuppressWarnings("unused")
class SdkOrderErrorMap
        extends HashMap<String, String> {

    final PaymentParamsCallback owner;

    SdkOrderErrorMap(PaymentParamsCallback owner) {
        super();

        this.owner = owner;

        put("sdkOrderID", this.owner.owner.payInfo.getSdkOrderId());
    }
}
