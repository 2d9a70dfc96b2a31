/*
 * Builds the event parameter map for a purchase found unconsumed before paying; it holds the
 * sdkOrderID of the handler's flow payInfo.
 */
package com.obmero.sdk.purchase.google;

import java.util.HashMap;

// 支付参数构建类：用于事件记录
class PurchaseParamsMap extends HashMap {
    final SkuQueryHandler outer;

    PurchaseParamsMap(SkuQueryHandler outer) {
        this.outer = outer;
        // 填充 sdkOrderID 到参数表
        put("sdkOrderID", outer.flow.payInfo.getSdkOrderId());
    }
}
