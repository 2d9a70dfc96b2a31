/* Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, whose ads come from AppLovin's servers, out of reach here): only the members the project calls. */
package com.applovin.mediation;

/** A filled ad of an ad unit: the stand-in fills each unit itself, under its own network name. */
public class MaxAd {

    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    public double getRevenue() {
        return 0;
    }
}
