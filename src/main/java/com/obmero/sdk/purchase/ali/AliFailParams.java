/*
 * Event payload logged when payment parameters fail to load, holding the SDK order id from the
 * presenter's pay info.
 */
package com.obmero.sdk.purchase.ali;

import java.util.HashMap;

class AliFailParams extends HashMap {

    final PaymentParamsCallback owner;

    AliFailParams(PaymentParamsCallback owner){
        super();
        this.owner =owner;
        this.put("sdkOrderID", owner.presenter.payInfo.getSdkOrderId());
    }
}
