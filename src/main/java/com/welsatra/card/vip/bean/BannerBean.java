package com.welsatra.card.vip.bean;

/**
 * A banner or card of the native pages: its image, and where a tap leads. clientUrl, when set, is
 * an app link used as is; otherwise type says what href is (1 web page, 2 Taobao, 3 JD,
 * 4 Pinduoduo) and type_value holds the web page's title and back settings as JSON.
 */
public class BannerBean {
    private String img;
    private String href;
    private String type;
    private String type_value;
    private String clientUrl;
    private String context;
    /** Top banners: the page colour behind them and the tab text colour on it. */
    private String color;
    private String tabFontColor;
    /** Float icons: seconds each stays before the next is shown. */
    private int displaySeconds;

    public String getImg() {
        return img;
    }

    public String getHref() {
        return href;
    }

    public String getType() {
        return type;
    }

    public String getType_value() {
        return type_value;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public String getContext() {
        return context;
    }

    public String getColor() {
        return color;
    }

    public String getTabFontColor() {
        return tabFontColor;
    }

    public int getDisplaySeconds() {
        return displaySeconds;
    }
}
