package com.welsatra.card.vip.net.bean;

/**
 * The union (shop) access token of the user.
 */
public class UnionTokenInfo {
    private String accessToken;
    private long expireTime;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
