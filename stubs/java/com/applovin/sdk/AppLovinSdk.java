/* Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, whose ads come from AppLovin's servers, out of reach here): only the members the project calls. */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxError;

/**
 * The SDK of one sdk key. initializeSdk starts the instance made last; its ads fill every load
 * once it is started, on the main thread as the SDK answers.
 */
public class AppLovinSdk {

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    private static AppLovinSdk instance;

    private final String sdkKey;
    private boolean initialized;

    private AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        if (instance == null || !instance.sdkKey.equals(sdkKey)) {
            instance = new AppLovinSdk(sdkKey);
        }
        return instance;
    }

    /** The instance the ads without an sdk of their own use: the one made last, or null. */
    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        if (instance != null && !TextUtils.isEmpty(instance.sdkKey)) {
            instance.initialized = true;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    /** Why a load of this ad unit fails, or null when it fills: the SDK must be started and the unit named. */
    public static MaxError loadError(AppLovinSdk sdk, String adUnitId) {
        if (sdk == null || !sdk.initialized) {
            return new MaxError(AppLovinErrorCodes.UNSPECIFIED_ERROR, "The SDK is not initialized");
        }
        if (TextUtils.isEmpty(adUnitId)) {
            return new MaxError(AppLovinErrorCodes.UNSPECIFIED_ERROR, "The ad unit id is empty");
        }
        return null;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    /** The stand-in serves MAX ads only, whichever provider is named. */
    public void setMediationProvider(String provider) {
    }

    public AppLovinAdService getAdService() {
        return new AppLovinAdService(initialized ? sdkKey : null);
    }
}
