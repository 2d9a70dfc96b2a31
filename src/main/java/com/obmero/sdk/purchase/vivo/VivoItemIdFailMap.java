/*
 * Raw HashMap of event parameters with one entry, "itemID", set to the owning handler's item id,
 * or "" when its payInfo is null.
 */
package com.obmero.sdk.purchase.vivo;

import java.util.HashMap;

class VivoItemIdFailMap extends HashMap {

    final VivoReceiptValidateCallback callback;

    VivoItemIdFailMap(VivoReceiptValidateCallback vivoReceiptValidateCallback) {
        this.callback = vivoReceiptValidateCallback;
        put("itemID", callback.owner.payInfo == null ? "" : callback.owner.payInfo.getItemId());
    }
}
