package com.welsatra.card.vip.net.bean;

/**
 * The user's acquisition channel, as the user-info API returns it.
 */
public class ChannelInfo {
    private String channel;
    private String adPageType;
    private String businessType;
    private String sellingType;

    public String getChannel() {
        return channel;
    }

    public String getAdPageType() {
        return adPageType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getSellingType() {
        return sellingType;
    }
}
