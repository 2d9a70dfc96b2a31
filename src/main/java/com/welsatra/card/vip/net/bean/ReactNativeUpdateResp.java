package com.welsatra.card.vip.net.bean;

/**
 * The newest RN bundle: its version, where its zip is, and the zip's MD5.
 */
public class ReactNativeUpdateResp {
    private String version;
    private String downloadUrl;
    private String zipMd5;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getZipMd5() {
        return zipMd5;
    }

    public void setZipMd5(String zipMd5) {
        this.zipMd5 = zipMd5;
    }
}
