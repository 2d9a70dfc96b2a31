package com.welsatra.card.vip.webbridge;

import android.location.Location;

import com.welsatra.card.vip.utils.LocationHelper;

/**
 * Answers getCurrentPosition with the device's position, or why there is none.
 */
class RequestLocationTask implements LocationHelper.LocationResultListener {
    final JsBridge bridge;
    final String callbackId;

    RequestLocationTask(JsBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    @Override
    public void onLocation(Location location) {
        JsBridge.dispatchCallback(bridge, callbackId, null, new JsResponse()
                .putData("latitude", location.getLatitude())
                .putData("longitude", location.getLongitude()));
    }

    @Override
    public void onError(LocationHelper.LocationError locationError) {
        ResultCode code = locationError == LocationHelper.LocationError.GPS_NOT_OPEN
                ? ResultCode.GPS_NOT_OPEN : ResultCode.PERMISSION_DENY;
        JsBridge.dispatchCallback(bridge, callbackId, new ErrorInfo(code, "getCurrentPosition", locationError.name()),
                new JsResponse(code));
    }

    @Override
    public void onTimeout() {
        JsBridge.dispatchCallback(bridge, callbackId, new ErrorInfo(ResultCode.TIME_OUT, "getCurrentPosition", "timeout"),
                new JsResponse(ResultCode.TIME_OUT));
    }
}
