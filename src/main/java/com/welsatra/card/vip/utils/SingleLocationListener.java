/*
 * Turns provider updates into results for a LocationResultListener. Fixes that are accurate enough
 * or come from GPS are reported right away. When the timeout fires, it falls back to the last
 * known location.
 */
package com.welsatra.card.vip.utils;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;

final class SingleLocationListener extends LocationHelper.TimeoutLocationListener {
    final LocationManager locationManager;
    final LocationHelper.LocationResultListener callback;
    private boolean hasAccurateFix = false;
    private Location lastLocation;

    SingleLocationListener(LocationManager lm, LocationHelper.LocationResultListener resultListener) {
        locationManager = lm;
        callback = resultListener;
    }
    @Override
    @SuppressLint("MissingPermission")
    void onTimeout2() {
        // Runs when the timeout fires, even if a fix was already reported. With no stored fix it
        // tries the last known GPS location, then the network one, and reports onTimeout only if
        // both are absent.
        if (lastLocation == null) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (lastLocation == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }

        if (lastLocation != null) {
            callback.onLocation(lastLocation);
        } else {
            callback.onTimeout();
        }
    }
    @Override
    void onLocation(Location location) {
        lastLocation = location;
        // Accuracy is in meters. A network fix of 800 m is only stored for the timeout, while a
        // GPS fix of 800 m, or any fix of 500 m or less, is reported at once.
        if (location.getAccuracy() <= 500) {
            callback.onLocation(location);
            hasAccurateFix = true;
        } else if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            callback.onLocation(location);
        }
    }

}
