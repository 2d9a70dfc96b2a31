/*
 * Request holder for a user id, URL, promo position and platform, filled through setters, with no
 * logic beyond its accessors.
 */
package com.welsatra.card.vip.net.bean;

public class GenResourceUrlReq {

    private String platform;

    private String promoPosition;
    private String url;
    /**
     * Boxed, so it stays null until set, and toString then prints the text null.
     */
    private Long userId;

    public String getPlatform() {
        return platform;
    }

    public String getPromoPosition() {
        return promoPosition;
    }

    public String getUrl() {
        return url;
    }

    public Long getUserId() {
        return userId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPromoPosition(String promoPosition) {
        this.promoPosition = promoPosition;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Leaves out platform, so two requests that differ only in platform print the same.
     */
    @Override
    public String toString() {
        return "GenResourceUrlReq{" +
            "userId='" + userId + '\'' +
            ", url='" + url + '\'' +
            ", promoPosition='" + promoPosition + '\'' +
            '}';
    }
}
