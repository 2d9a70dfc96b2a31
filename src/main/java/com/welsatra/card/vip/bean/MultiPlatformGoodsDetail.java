package com.welsatra.card.vip.bean;

import java.util.List;

/**
 * The goods item a legacy detail page shows, filled by the page from the platform's detail
 * (Taobao or Pinduoduo): prices in yuan, coupon times as text.
 */
public class MultiPlatformGoodsDetail {
    public String goodsId;
    public String title;
    public String shopName;
    public List<String> bannerUrls;
    public boolean hasVideo;
    public String videoUrl;
    public String layout;
    public String userType;
    public String normalPrice;
    public String discount_price;
    public String bcbuy_price;
    public double originPrice;
    public double finalPrice;
    public double couponPrice;
    public double commission;
    public String couponStartTime;
    public String couponEndTime;
    public int salesAmount;
    public String salesTips;
    public String detailUrl;
    public String detailData;
    public String activity_status;
    public String activity_start_time;
    public String activity_inventory_id;
}
