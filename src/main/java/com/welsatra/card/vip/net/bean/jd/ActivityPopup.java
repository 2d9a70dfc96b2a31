package com.welsatra.card.vip.net.bean.jd;

/**
 * A home-page activity popup: its page, the text under it and the client link it opens.
 */
public class ActivityPopup {
    private String activityUrl;
    private String bottomText;
    private String clientUrl;

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getBottomText() {
        return bottomText;
    }

    public String getClientUrl() {
        return clientUrl;
    }
}
