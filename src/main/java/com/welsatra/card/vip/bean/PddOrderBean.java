package com.welsatra.card.vip.bean;

/**
 * A Pinduoduo rebate order: amounts in fen, the pay time in seconds.
 */
public class PddOrderBean {
    private String order_sn;
    private String goods_thumbnail_url;
    private String order_amount;
    private String promotion_amount;
    private String order_status;
    private String order_pay_time;
    private String order_settle_time;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getGoods_thumbnail_url() {
        return goods_thumbnail_url;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getPromotion_amount() {
        return promotion_amount;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_pay_time() {
        return order_pay_time;
    }

    public String getOrder_settle_time() {
        return order_settle_time;
    }
}
