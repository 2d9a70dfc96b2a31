package com.welsatra.card.vip.net.bean;

/**
 * The request for one goods item: its id and the scene (context) it was opened from.
 */
public class MultiPlatformGoodsReq {
    private String goodsId;
    private String context;

    public MultiPlatformGoodsReq(String goodsId, String context) {
        this.goodsId = goodsId;
        this.context = context;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getContext() {
        return context;
    }
}
