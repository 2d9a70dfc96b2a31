/*
 * Single-entry SKU id list for an in-app details query, holding the current order's item id; the
 * channel's pay info must be set.
 */
package com.obmero.sdk.purchase.google;

import java.util.ArrayList;

class InAppSkuList extends ArrayList<String> {
    final PurchasesQueryListener purchasesListener;
    InAppSkuList(PurchasesQueryListener purchasesListener) {
        super();
        this.purchasesListener = purchasesListener;
        //本次支付的商品id
        add(purchasesListener.payChannel.payInfo.getItemId());
    }
}
