package com.welsatra.card.vip.bean;

/**
 * The home page's centre tab: the page its link leads to.
 */
public class CenterNavTab {
    private String url;

    public String getUrl() {
        return url;
    }
}
