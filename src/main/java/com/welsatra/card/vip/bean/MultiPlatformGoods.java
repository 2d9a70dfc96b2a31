package com.welsatra.card.vip.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welsatra.card.vip.R;
import com.ralradex.analytics.events.CommonEvents;

import java.util.List;

/**
 * One goods item of any platform as the goods API sends it: platform 1 Taobao, 2 JD, 3 Pinduoduo,
 * 4 Tmall. Prices are in yuan; couponEndTime is in milliseconds. layout picks the detail page
 * (1 normal, 2 and 5 zero-yuan, 3 seckill, 4 discount, 6 fifty back); type 2 marks a list slot
 * kept for an ad, which adEntryId names. Seckill and discount goods carry their activity and its
 * start and end (milliseconds). Parcelable so a detail page can keep its goods across a restart.
 */
public class MultiPlatformGoods implements Parcelable {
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
    private String activityId;
    private long activityStartTime;
    private long activityEndTime;

    public MultiPlatformGoods() {
    }

    protected MultiPlatformGoods(Parcel in) {
        goodsId = in.readString();
        platformGoodsId = in.readString();
        platform = in.readInt();
        goodsName = in.readString();
        thumbnail = in.readString();
        bannerImages = in.createStringArrayList();
        normalPrice = in.readDouble();
        discountPrice = in.readDouble();
        bcbuyPrice = in.readDouble();
        couponAmount = in.readDouble();
        commission = in.readDouble();
        couponShareUrl = in.readString();
        couponEndTime = in.readLong();
        salesCount = in.readString();
        shopTitle = in.readString();
        clientUrl = in.readString();
        context = in.readString();
        layout = in.readInt();
        type = in.readInt();
        adEntryId = in.readString();
        activityId = in.readString();
        activityStartTime = in.readLong();
        activityEndTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsId);
        dest.writeString(platformGoodsId);
        dest.writeInt(platform);
        dest.writeString(goodsName);
        dest.writeString(thumbnail);
        dest.writeStringList(bannerImages);
        dest.writeDouble(normalPrice);
        dest.writeDouble(discountPrice);
        dest.writeDouble(bcbuyPrice);
        dest.writeDouble(couponAmount);
        dest.writeDouble(commission);
        dest.writeString(couponShareUrl);
        dest.writeLong(couponEndTime);
        dest.writeString(salesCount);
        dest.writeString(shopTitle);
        dest.writeString(clientUrl);
        dest.writeString(context);
        dest.writeInt(layout);
        dest.writeInt(type);
        dest.writeString(adEntryId);
        dest.writeString(activityId);
        dest.writeLong(activityStartTime);
        dest.writeLong(activityEndTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MultiPlatformGoods> CREATOR = new Creator<MultiPlatformGoods>() {
        @Override
        public MultiPlatformGoods createFromParcel(Parcel in) {
            return new MultiPlatformGoods(in);
        }

        @Override
        public MultiPlatformGoods[] newArray(int size) {
            return new MultiPlatformGoods[size];
        }
    };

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

    public String getActivityId() {
        return activityId;
    }

    public long getActivityStartTime() {
        return activityStartTime;
    }

    public long getActivityEndTime() {
        return activityEndTime;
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
