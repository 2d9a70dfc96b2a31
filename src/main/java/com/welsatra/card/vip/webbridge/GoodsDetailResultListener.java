package com.welsatra.card.vip.webbridge;

import com.welsatra.card.vip.adapter.GoodsListAdapter;

/**
 * Answers openGoodsDetail when the detail page closes: "normal", or "invalid" when the goods
 * turned out to be gone.
 */
class GoodsDetailResultListener implements GoodsListAdapter.ViewStateListener {
    final JsBridge bridge;
    final String callbackId;

    GoodsDetailResultListener(JsBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    @Override
    public void onShow() {
        JsBridge.dispatchCallback(bridge, callbackId, null, new JsResponse().putData("goodsStatus", "normal"));
    }

    @Override
    public void onHide() {
        JsBridge.dispatchCallback(bridge, callbackId, null, new JsResponse().putData("goodsStatus", "invalid"));
    }
}
