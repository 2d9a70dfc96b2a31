package com.welsatra.card.vip.net.bean;

/**
 * A popup a page shows on open: popupId picks the dialog, href (or clientUrl first, where the
 * dialog takes it) is where its button leads.
 */
public class PopupBean {
    private String popupId;
    private String href;
    private String clientUrl;

    public String getPopupId() {
        return popupId;
    }

    public String getHref() {
        return href;
    }

    public String getClientUrl() {
        return clientUrl;
    }
}
