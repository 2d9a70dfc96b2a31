package com.welsatra.card.vip.net.bean;

/**
 * Whether a reward ad may be shown now (status 1); otherwise the popup that tells the user why.
 */
public class AdStatusResp {
    private int status;
    private Popup popup;

    public int getStatus() {
        return status;
    }

    public Popup getPopup() {
        return popup;
    }

    /** The dialog shown instead of the ad: its text, its button and where the button leads. */
    public static class Popup {
        private String text;
        private String button;
        private String clientUrl;

        public String getText() {
            return text;
        }

        public String getButton() {
            return button;
        }

        public String getClientUrl() {
            return clientUrl;
        }
    }
}
