/* Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, whose ads come from AppLovin's servers, out of reach here): only the members the project calls. */
package com.applovin.sdk;

import android.content.Context;

/** The SDK's settings: the defaults. */
public class AppLovinSdkSettings {

    public AppLovinSdkSettings(Context context) {
    }
}
