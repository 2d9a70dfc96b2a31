package com.welsatra.card.vip.bean;

/**
 * A JD rebate order: amounts in yuan, the order time in epoch milliseconds.
 */
public class JdOrderBean {
    private String order_sn;
    private String goods_img;
    private String pay_price;
    private String commission;
    private String order_status;
    private String order_time;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getCommission() {
        return commission;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_time() {
        return order_time;
    }
}
