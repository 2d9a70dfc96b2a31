package com.welsatra.card.vip.net.bean;

import java.util.List;

/**
 * A Pinduoduo goods item as the Pinduoduo detail API sends it: prices in yuan, coupon times in
 * seconds.
 */
public class PddGoodsDetailBean {
    private String goods_id;
    private String goods_name;
    private String goods_desc;
    private String goods_thumbnail_url;
    private List<String> goods_gallery_urls;
    private double price;
    private String normal_price;
    private String bcbuy_price;
    private String commission;
    private boolean has_coupon;
    private double coupon_price;
    private long coupon_start_time;
    private long coupon_end_time;
    private String sales_tip;
    private String mall_name;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getGoods_thumbnail_url() {
        return goods_thumbnail_url;
    }

    public List<String> getGoods_gallery_urls() {
        return goods_gallery_urls;
    }

    public double getPrice() {
        return price;
    }

    public String getNormal_price() {
        return normal_price;
    }

    public String getBcbuy_price() {
        return bcbuy_price;
    }

    public String getCommission() {
        return commission;
    }

    public boolean isHas_coupon() {
        return has_coupon;
    }

    public double getCoupon_price() {
        return coupon_price;
    }

    public long getCoupon_start_time() {
        return coupon_start_time;
    }

    public long getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getSales_tip() {
        return sales_tip;
    }

    public String getMall_name() {
        return mall_name;
    }
}
