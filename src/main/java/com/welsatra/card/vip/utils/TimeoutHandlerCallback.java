/*
 * Relays the timeout message to the listener's onTimeout2 on the handler's thread. Returning false
 * lets the Handler's own handleMessage run as well.
 */
package com.welsatra.card.vip.utils;

import android.os.Handler;
import android.os.Message;

class TimeoutHandlerCallback implements Handler.Callback {
    final LocationHelper.TimeoutLocationListener owner;

    TimeoutHandlerCallback(LocationHelper.TimeoutLocationListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        owner.onTimeout2();
        return false;
    }
}
