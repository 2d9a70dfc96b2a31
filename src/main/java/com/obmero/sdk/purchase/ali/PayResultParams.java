/*
 * Event payload for the finished Alipay call, holding the SDK order id and the raw result map as
 * text; PayResultHandler builds it only for a non-null map.
 */
package com.obmero.sdk.purchase.ali;

import java.util.HashMap;
import java.util.Map;

class PayResultParams extends HashMap {
    final PayResultHandler owner;
    final Map payResult;

    PayResultParams(PayResultHandler owner, Map payResult){
        super();
        this.owner=owner;
        this.payResult=payResult;
        this.put("sdkOrderID",owner.presenter.payInfo.getSdkOrderId());
        this.put("payResult",payResult.toString());
    }
}
