/*
 * Single-entry SKU id list for a subscription details query, holding the current order's item id
 * from the channel's pay info.
 */
package com.obmero.sdk.purchase.google;

import java.util.ArrayList;

class SubsSkuList extends ArrayList<String> {
    final PurchasesQueryListener purchasesListener;
    SubsSkuList(PurchasesQueryListener purchasesListener) {
        super();
        this.purchasesListener = purchasesListener;
        add(purchasesListener.payChannel.payInfo.getItemId());
    }
}
