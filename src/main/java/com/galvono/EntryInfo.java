package com.galvono;

/**
 * 已加载广告单元的渠道信息
 */
public class EntryInfo {
    private final String networkName;

    public EntryInfo(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
