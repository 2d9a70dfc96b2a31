package com.welsatra.card.vip.bean;

/**
 * An app version on offer: its name, what changed, whether it must be installed, the APK and its MD5, and a download page for browsers.
 */
public class PkgUpdateBean {
    private String newVersion;
    private String desc;
    private boolean force;
    private String apkUrl;
    private String md5;
    private String loadPageUrl;

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getLoadPageUrl() {
        return loadPageUrl;
    }

    public void setLoadPageUrl(String loadPageUrl) {
        this.loadPageUrl = loadPageUrl;
    }
}
