package com.miui.referrer.api;

/**
 * Stands in for the listener of Xiaomi's GetApps install-referrer library, which no registry here
 * serves. AppsFlyer implements it; with no GetAppsReferrerClient present AppsFlyer finds the
 * library missing and skips the Xiaomi referrer, as on a device without it.
 */
public interface GetAppsReferrerStateListener {

    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
