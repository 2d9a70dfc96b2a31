/* Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, whose ads come from AppLovin's servers, out of reach here): only the members the project calls. */
package com.applovin.sdk;

/** What a started SDK was configured with (nothing that the project reads). */
public class AppLovinSdkConfiguration {
}
