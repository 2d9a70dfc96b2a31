/*
 * Event attributes for a finished purchase: the SDK order id and the BillResult text with its code
 * and message. Building it needs the channel's pay info.
 */
package com.obmero.sdk.purchase.google;

import java.util.HashMap;

class PurchaseFinishedParams extends HashMap {
    final BillResult billResult;
    final PurchaseUpdateListener purchaseListener;
    PurchaseFinishedParams(PurchaseUpdateListener meta, BillResult result) {
        super();
        purchaseListener = meta;
        billResult = result;
        put("sdkOrderID", purchaseListener.payChannel.payInfo.getSdkOrderId());
        put("payResult", billResult.toString());
    }
}
