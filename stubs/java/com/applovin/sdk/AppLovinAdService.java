/* Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, whose ads come from AppLovin's servers, out of reach here): only the members the project calls. */
package com.applovin.sdk;

/** Bid tokens of a started SDK. */
public class AppLovinAdService {

    private final String sdkKey;

    AppLovinAdService(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    /** A token naming the SDK's key; null before the SDK is started. */
    public String getBidToken() {
        return sdkKey == null ? null : "max-" + sdkKey;
    }
}
