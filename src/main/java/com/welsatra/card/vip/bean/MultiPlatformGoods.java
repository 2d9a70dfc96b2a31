package com.welsatra.card.vip.bean;

import com.welsatra.card.vip.R;
import com.ralradex.analytics.events.CommonEvents;

import java.util.List;

/**
 * One goods item of any platform as the goods API sends it: platform 1 Taobao, 2 JD, 3 Pinduoduo,
 * 4 Tmall. Prices are in yuan; couponEndTime is in milliseconds. layout picks the detail page
 * (1 normal, 2 and 5 zero-yuan, 3 seckill, 4 discount, 6 fifty back); type 2 marks a list slot
 * kept for an ad, which adEntryId names.
 */
public class MultiPlatformGoods {
    private String goodsId;
    private String platformGoodsId;
    private int platform;
    private String goodsName;
    private String thumbnail;
    private List<String> bannerImages;
    private double normalPrice;
    private double discountPrice;
    private double bcbuyPrice;
    private double couponAmount;
    private double commission;
    private String couponShareUrl;
    private long couponEndTime;
    private String salesCount;
    private String shopTitle;
    private String clientUrl;
    private String context;
    private int layout;
    private int type;
    private String adEntryId;

    public String getGoodsId() {
        return goodsId;
    }

    public String getPlatformGoodsId() {
        return platformGoodsId;
    }

    public int getPlatform() {
        return platform;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<String> getBannerImages() {
        return bannerImages;
    }

    public double getNormalPrice() {
        return normalPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getBcbuyPrice() {
        return bcbuyPrice;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public double getCommission() {
        return commission;
    }

    public String getCouponShareUrl() {
        return couponShareUrl;
    }

    public long getCouponEndTime() {
        return couponEndTime;
    }

    public String getSalesCount() {
        return salesCount;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getLayout() {
        return layout;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAdEntryId() {
        return adEntryId;
    }

    /** The platform's price icon. */
    public int getPlatformIcon() {
        switch (platform) {
            case 2:
                return R.mipmap.icon_price_jd;
            case 3:
                return R.mipmap.icon_price_pdd;
            case 4:
                return R.mipmap.icon_price_tm;
            default:
                return R.mipmap.icon_price_tb;
        }
    }

    /** The string naming the platform's own price. */
    public int getPlatformTips() {
        switch (platform) {
            case 2:
                return R.string.text_jd_market_price;
            case 3:
                return R.string.text_pdd_market_price;
            case 4:
                return R.string.text_tianmao_market_price;
            default:
                return R.string.text_taobao_market_price;
        }
    }

    /** The platform as the analytics name it. */
    public String getLogPlatform() {
        switch (platform) {
            case 1:
            case 4:
                return CommonEvents.PlatformSource.taobaoName;
            case 2:
                return CommonEvents.PlatformSource.jdName;
            case 3:
                return CommonEvents.PlatformSource.pddName;
            default:
                return CommonEvents.PlatformSource.selfOperatedName;
        }
    }
}
