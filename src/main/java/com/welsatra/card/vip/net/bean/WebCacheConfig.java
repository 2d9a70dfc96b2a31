package com.welsatra.card.vip.net.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One version of the web package: its version, where its zip is, and the pages it holds, each
 * "host" or "host/pathPrefix". Kept as webCacheConfig.json beside the version's zip; version
 * "0.0.0" stands for none.
 */
public class WebCacheConfig {

    @SerializedName("UrlPrefVersion")
    private String urlPrefVersion = "0.0.0";

    @SerializedName("UrlPrefZipFile")
    private String urlPrefZipFile;

    @SerializedName("UrlPrefUrls")
    private List<String> urlPrefUrls;

    /** The config in the JSON, or null when the text is no config. */
    public static WebCacheConfig createWebCacheConfig(String json) {
        try {
            WebCacheConfig config = new Gson().fromJson(json, WebCacheConfig.class);
            return config == null || config.urlPrefVersion == null ? null : config;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getUrlPrefVersion() {
        return urlPrefVersion;
    }

    public String getUrlPrefZipFile() {
        return urlPrefZipFile;
    }

    public List<String> getUrlPrefUrls() {
        return urlPrefUrls;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
