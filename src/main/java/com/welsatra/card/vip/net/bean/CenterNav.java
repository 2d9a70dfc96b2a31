package com.welsatra.card.vip.net.bean;

/**
 * A home centre navigation entry: the goods tab it previews, and where a tap leads (clientUrl
 * first, else activityUrl).
 */
public class CenterNav {
    private String tabId;
    private String clientUrl;
    private String activityUrl;
    private String context;

    public String getTabId() {
        return tabId;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getContext() {
        return context;
    }
}
