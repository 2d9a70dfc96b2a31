package com.galvono;

import java.io.Serializable;

/**
 * 第三方渠道返回的广告信息：渠道名、渠道广告位和广告单元
 */
public class JDThirdPartyAdInfo implements Serializable {
    private final String networkName;
    private final String placementId;
    private final String adUnitId;

    public JDThirdPartyAdInfo(String networkName, String placementId, String adUnitId) {
        this.networkName = networkName;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
