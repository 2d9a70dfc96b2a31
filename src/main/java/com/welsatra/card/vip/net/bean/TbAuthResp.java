package com.welsatra.card.vip.net.bean;

/**
 * The Taobao authorization answer: the page where the user signs in to Taobao.
 */
public class TbAuthResp {
    private String authUrl;

    public String getAuthUrl() {
        return authUrl;
    }
}
