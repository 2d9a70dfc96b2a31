package com.welsatra.card.vip.net.bean;

import com.welsatra.card.vip.bean.WxAppInfoBean;

/**
 * A converted (affiliate) link: the url for the platform's app, the one for a web view, the
 * WeChat mini program to open instead, and whether this is the user's first jump to that app.
 */
public class GenResourceUrlResp {
    private String url = "";
    private String webViewUrl;
    private WxAppInfoBean wxAppInfo;
    private boolean firstOpenApp;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public WxAppInfoBean getWxAppInfo() {
        return wxAppInfo;
    }

    public void setWxAppInfo(WxAppInfoBean wxAppInfo) {
        this.wxAppInfo = wxAppInfo;
    }

    public boolean isFirstOpenApp() {
        return firstOpenApp;
    }

    public void setFirstOpenApp(boolean firstOpenApp) {
        this.firstOpenApp = firstOpenApp;
    }
}
