/*
 * Raw HashMap for the success event holding one "itemID" entry, taken from the handler's payInfo
 * or "" when that is null.
 */
package com.obmero.sdk.purchase.vivo;

import java.util.HashMap;

class VivoItemIdSuccessMap extends HashMap {

    final VivoReceiptValidateCallback callback;

    VivoItemIdSuccessMap(VivoReceiptValidateCallback vivoReceiptValidateCallback) {
        this.callback = vivoReceiptValidateCallback;
        put("itemID", callback.owner.payInfo == null ? "" : callback.owner.payInfo.getItemId());
    }
}
