package com.welsatra.card.vip.bean;

/**
 * A Taobao goods item as the Taobao detail API sends it: prices in yuan and times as text,
 * user_type "1" for Tmall, layout the detail page (as MultiPlatformGoods' layout).
 */
public class TaobaoDetailsBean {
    private String item_id;
    private String num_iid;
    private String title;
    private String nick;
    private String user_type;
    private String pict_url;
    private SmallImagesBean small_images;
    private String zk_final_price;
    private String normal_price;
    private String discount_price;
    private String bcbuy_price;
    private String commission;
    private String coupon_amount;
    private String coupon_start_time;
    private String coupon_end_time;
    private String coupon_share_url;
    private String volume;
    private String content_url;
    private String layout;
    private String activity_status;
    private String activity_start_time;
    private String activity_inventory_id;

    public String getItem_id() {
        return item_id;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getTitle() {
        return title;
    }

    public String getNick() {
        return nick;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getPict_url() {
        return pict_url;
    }

    public SmallImagesBean getSmall_images() {
        return small_images;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getNormal_price() {
        return normal_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getBcbuy_price() {
        return bcbuy_price;
    }

    public String getCommission() {
        return commission;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getCoupon_share_url() {
        return coupon_share_url;
    }

    public String getVolume() {
        return volume;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getLayout() {
        return layout;
    }

    public String getActivity_status() {
        return activity_status;
    }

    public String getActivity_start_time() {
        return activity_start_time;
    }

    public String getActivity_inventory_id() {
        return activity_inventory_id;
    }

    /** The item's images: a list of urls, or a single url. */
    public static class SmallImagesBean {
        private Object small_images;

        public Object getSmall_images() {
            return small_images;
        }
    }
}
