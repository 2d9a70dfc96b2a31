/*
 * Wraps the order ids of purchased items in a one-entry map under the key "sdkOrderID", keeping
 * the list's order. The owner and the source list are stored as fields. No items give an empty id
 * list, and any element of another type throws ClassCastException.
 */
package com.obmero.sdk.purchase.func;

import com.obmero.core.DomiSDKCallback;
import com.obmero.sdk.purchase.DomiSDKPurchasedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class UnconsumedOrderIdMap extends HashMap<String, List<String>> {
    final DomiSDKCallback owner;
    final List orders;

    UnconsumedOrderIdMap(DomiSDKCallback owner, List orders) {
        this.owner = owner;
        this.orders = orders;
        ArrayList orderIds = new ArrayList();
        Iterator iterator = orders.iterator();
        while(iterator.hasNext()) {
            Object item = iterator.next();
            orderIds.add(((DomiSDKPurchasedItem)item).getSdkOrderID());
        }

        this.put("sdkOrderID", orderIds);
    }
}
