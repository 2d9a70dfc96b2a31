/*
 * A single-entry event map holding the order ID of the handler behind the given callback, used for
 * the fetch-success event.
 */
package com.obmero.sdk.purchase.chn_h5;

import java.util.HashMap;

@SuppressWarnings("unused")
class SdkOrderMap
        extends HashMap<String, String> {

    final PaymentParamsCallback owner;

    SdkOrderMap(PaymentParamsCallback owner) {
        super();

        this.owner = owner;

        put("sdkOrderID", this.owner.owner.payInfo.getSdkOrderId());
    }
}
