package com.obmero.push.core;

/**
 * 推送平台及其注册id
 */
public class DomiPushPlatform {
    private final String platform;
    private final String registerId;

    public DomiPushPlatform(String platform, String registerId) {
        this.platform = platform;
        this.registerId = registerId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRegisterId() {
        return registerId;
    }

    @Override
    public String toString() {
        return "DomiPushPlatform{platform='" + platform + "', registerId='" + registerId + "'}";
    }
}
