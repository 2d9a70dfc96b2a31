package com.welsatra.card.vip.net.bean;

/**
 * The RN bundle update check: the app's version and the bundle version it runs.
 */
public class ReactNativeUpdateReqBean {
    private String clientVersionCode;
    private String clientVersionName;
    private String lastReactNativeVersion;
    private String clientPuid;

    public String getClientVersionCode() {
        return clientVersionCode;
    }

    public void setClientVersionCode(String clientVersionCode) {
        this.clientVersionCode = clientVersionCode;
    }

    public String getClientVersionName() {
        return clientVersionName;
    }

    public void setClientVersionName(String clientVersionName) {
        this.clientVersionName = clientVersionName;
    }

    public String getLastReactNativeVersion() {
        return lastReactNativeVersion;
    }

    public void setLastReactNativeVersion(String lastReactNativeVersion) {
        this.lastReactNativeVersion = lastReactNativeVersion;
    }

    public String getClientPuid() {
        return clientPuid;
    }

    public void setClientPuid(String clientPuid) {
        this.clientPuid = clientPuid;
    }
}
