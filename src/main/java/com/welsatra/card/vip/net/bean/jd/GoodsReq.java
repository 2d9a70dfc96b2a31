package com.welsatra.card.vip.net.bean.jd;

/**
 * JD goods by their sku ids (comma-separated).
 */
public class GoodsReq {
    private String skuIds;

    public String getSkuIds() {
        return skuIds;
    }

    public void setSkuIds(String skuIds) {
        this.skuIds = skuIds;
    }
}
