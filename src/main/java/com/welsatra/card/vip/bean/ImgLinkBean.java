package com.welsatra.card.vip.bean;

/**
 * A single picture with a link: clientUrl (an app link) first, else href.
 */
public class ImgLinkBean {
    private String img;
    private String href;
    private String clientUrl;
    private String context;

    public String getImg() {
        return img;
    }

    public String getHref() {
        return href;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public String getContext() {
        return context;
    }
}
