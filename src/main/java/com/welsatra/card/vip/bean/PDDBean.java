package com.welsatra.card.vip.bean;

import java.util.List;

/**
 * A page of Pinduoduo goods: prices in yuan as text.
 */
public class PDDBean {
    private List<PddChildBean> list;

    public List<PddChildBean> getList() {
        return list;
    }

    /** One Pinduoduo goods item. */
    public static class PddChildBean {
        private String goods_id;
        private String goods_name;
        private String goods_thumbnail_url;
        private String price;
        private String coupon_price;
        private String coupon_discount;
        private String commission;
        private String bcbuy_price;
        private String sales_tip;
        private String mall_name;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumbnail_url() {
            return goods_thumbnail_url;
        }

        public String getPrice() {
            return price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getCoupon_discount() {
            return coupon_discount;
        }

        public String getCommission() {
            return commission;
        }

        public String getBcbuy_price() {
            return bcbuy_price;
        }

        public String getSales_tip() {
            return sales_tip;
        }

        public String getMall_name() {
            return mall_name;
        }
    }
}
