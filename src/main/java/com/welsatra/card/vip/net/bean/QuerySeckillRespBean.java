package com.welsatra.card.vip.net.bean;

/**
 * The result of a seckill grab: the stock won, with the coupon link to buy it through.
 */
public class QuerySeckillRespBean {
    private InventoryInfo inventoryInfo;

    public InventoryInfo getInventoryInfo() {
        return inventoryInfo;
    }

    public static class InventoryInfo {
        private String couponShareUrl;

        public String getCouponShareUrl() {
            return couponShareUrl;
        }
    }
}
