package com.welsatra.card.vip.widget.view;

import android.os.Handler;
import android.os.Message;

/**
 * The view's timer message: MSG_REFRESH (1) arrives once the view has stayed on screen for the
 * rest of its interval, so its active time is then complete and a swap may follow.
 */
final class AutoChangeNativeAdCallback implements Handler.Callback {

    final AutoChangeNativeAdView view;

    AutoChangeNativeAdCallback(AutoChangeNativeAdView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            return false;
        }
        view.activeTime = view.refreshInterval;
        return true;
    }
}
