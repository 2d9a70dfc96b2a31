package com.welsatra.card.vip.net.bean;

/**
 * The web package check: the app, its web alias, and the package version it has on disk.
 */
public class WebCacheUpdateReqBean {
    private String webAliaName;
    private String clientVersionCode;
    private String clientVersionName;
    private String webCacheVersionCode;
    private String clientPuid;

    public void setWebAliaName(String webAliaName) {
        this.webAliaName = webAliaName;
    }

    public void setClientVersionCode(String clientVersionCode) {
        this.clientVersionCode = clientVersionCode;
    }

    public void setClientVersionName(String clientVersionName) {
        this.clientVersionName = clientVersionName;
    }

    public void setWebCacheVersionCode(String webCacheVersionCode) {
        this.webCacheVersionCode = webCacheVersionCode;
    }

    public void setClientPuid(String clientPuid) {
        this.clientPuid = clientPuid;
    }
}
