/*
 * Event payload for a failed receipt check, holding the item id, or an empty string when the
 * presenter has no pay info, as in queryPayResult.
 */
package com.obmero.sdk.purchase.ali;

import java.util.HashMap;

class ValidateFailParams extends HashMap {

    final ReceiptValidateCallback owner;

    ValidateFailParams(ReceiptValidateCallback owner){
        super();
        this.owner =owner;

        this.put("itemID",owner.presenter.payInfo != null?owner.presenter.payInfo.getItemId():"");
    }
}
