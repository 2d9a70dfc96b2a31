/*
 * Bridges the permission step to the location step. A grant logs an event and starts fetchLocation
 * with the stored activity, listener and timeout. A denial logs an event and passes the reason to
 * onError.
 */
package com.welsatra.card.vip.utils;

import androidx.fragment.app.FragmentActivity;

import com.ralradex.analytics.Analytics;

final class PermissionResultAdapter implements LocationHelper.PermissionResultListener {
    final FragmentActivity activity;
    final LocationHelper.LocationResultListener listener;
    final long timeoutMs;

    PermissionResultAdapter(FragmentActivity activity, LocationHelper.LocationResultListener listener, long timeoutMs) {
        this.activity = activity;
        this.listener = listener;
        this.timeoutMs = timeoutMs;
    }
    @Override
    public void onGranted() {
        Analytics.customEvent("get_location_permission_succ");
        LocationHelper.fetchLocation(activity, listener, timeoutMs);
    }
    @Override
    public void onDenied(LocationHelper.LocationError locationError) {
        Analytics.customEvent("get_location_permission_fail");
        // Called directly without a null check, so the listener must be non-null here.
        listener.onError(locationError);
    }
}
