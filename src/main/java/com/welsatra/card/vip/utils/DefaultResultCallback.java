package com.welsatra.card.vip.utils;

import android.util.Log;

/**
 * Stands in for a missing callback: results are only logged.
 */
class DefaultResultCallback implements ImageUtils.ResultCallback {

    @Override
    public void onSuccess() {
        Log.d("ImageUtils", "saved");
    }

    @Override
    public void onFailed(String message) {
        Log.w("ImageUtils", "save failed: " + message);
    }
}
