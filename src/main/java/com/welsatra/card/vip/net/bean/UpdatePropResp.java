package com.welsatra.card.vip.net.bean;

/**
 * The user data version after a property update.
 */
public class UpdatePropResp {
    private long dataVer;

    public long getDataVer() {
        return dataVer;
    }

    public void setDataVer(long dataVer) {
        this.dataVer = dataVer;
    }
}
