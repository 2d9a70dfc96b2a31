/*
 * Map holding the owner's sku id array under the itemIDs key, filled once at construction.
 */
package com.obmero.sdk.purchase.func;

import java.util.HashMap;

class ItemIdsParams extends HashMap<String, String[]> {
    final CatalogCallback owner;
    ItemIdsParams(CatalogCallback owner) {
        super();
        this.owner = owner;
        put("itemIDs", owner.skuIds);
    }
}
