/*
 * Passes LocationHelper's result back to WebView's pending geolocation prompt. It answers callback
 * for origin with allow on grant, and with deny for any error.
 */
package com.welsatra.card.vip.fragments;

import android.webkit.GeolocationPermissions;

import com.welsatra.card.vip.utils.LocationHelper;

class GeolocationPermissionListener implements LocationHelper.PermissionResultListener {
    final BaseWebViewChromeClient webChromeClient;
    final GeolocationPermissions.Callback callback;
    final String origin;
    GeolocationPermissionListener(BaseWebViewChromeClient webChromeClient, GeolocationPermissions.Callback callback, String origin) {
        this.webChromeClient = webChromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onGranted() {
        // The third argument, false, means WebView does not remember the decision, so the next
        // request from this origin prompts again.
        callback.invoke(origin, true, false);
    }

    @Override
    public void onDenied(LocationHelper.LocationError error) {
        callback.invoke(origin, false, false);
    }
}
