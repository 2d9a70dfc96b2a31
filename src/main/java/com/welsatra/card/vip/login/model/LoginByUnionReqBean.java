/*
 * Request bean for a third-party login. It adds a login type, a session token and a ThirdPartyInfo
 * object to the fields inherited from LoginAttrReqBean.
 */
package com.welsatra.card.vip.login.model;

/**
 * 第三方登录请求BEAN类
 */
public class LoginByUnionReqBean extends LoginAttrReqBean {
    /**
     * All three fields start null and stay so until set, and the setters store values as given
     * with no checks.
     */
    private String loginType;
    private String sessionToken;
    private ThirdPartyInfo thirdPartyInfo;

    public String getLoginType() {
        return loginType;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public ThirdPartyInfo getThirdPartyInfo() {
        return thirdPartyInfo;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setThirdPartyInfo(ThirdPartyInfo thirdPartyInfo) {
        this.thirdPartyInfo = thirdPartyInfo;
    }
}
