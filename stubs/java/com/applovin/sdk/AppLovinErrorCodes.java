/* Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, whose ads come from AppLovin's servers, out of reach here): only the members the project calls. */
package com.applovin.sdk;

/** The error codes of failed loads and shows. */
public class AppLovinErrorCodes {
    public static final int UNSPECIFIED_ERROR = -1;
    public static final int NO_FILL = -2;
    public static final int NO_NETWORK = -3;
    public static final int FETCH_AD_TIMEOUT = -4;
}
