/*
 * Wraps a location result listener so each outcome also logs an analytics event. A fix logs a
 * success event, and timeouts and errors share one failure event whose errorMsg parameter tells
 * them apart.
 */
package com.welsatra.card.vip.utils;

import android.location.Location;

import com.ralradex.analytics.Analytics;
import com.ralradex.analytics.EventParams;

final class AnalyticsLocationListener implements LocationHelper.LocationResultListener {
    final LocationHelper.LocationResultListener delegate;

    AnalyticsLocationListener(LocationHelper.LocationResultListener resultListener) {
        delegate = resultListener;
    }
    @Override
    public void onLocation(Location location) {
        // Events are logged only when a delegate exists and only after it returns, so an exception
        // thrown by the delegate skips the event.
        if (delegate != null) {
            delegate.onLocation(location);
            Analytics.customEvent("get_location_succ");
        }
    }
    @Override
    public void onTimeout() {
        if (delegate != null) {
            delegate.onTimeout();
            Analytics.customEvent("get_location_failed", new EventParams("errorMsg", "timeOut"));
        }
    }
    @Override
    public void onError(LocationHelper.LocationError e) {
        if (delegate != null) {
            delegate.onError(e);
            Analytics.customEvent("get_location_failed", new EventParams("errorMsg", "evnInvalid"));
        }
    }

}
