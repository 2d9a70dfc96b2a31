/*
 * Handles each OnlineTimer tick on its handler thread. It adds five seconds to the shared
 * onlineMillis, saves the total under the current user's key and posts the next tick. The chain
 * therefore runs until pause or stop removes its messages.
 */
package com.welsatra.card.vip.manager;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.util.SpUtils;

class TimerCallback implements Handler.Callback {
    final OnlineTimer timer;

    TimerCallback(OnlineTimer timer) {
        this.timer = timer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The 5000 here and in the repost must be kept equal to OnlineTimer's intervalMillis,
        // which this class does not read.
        timer.onlineMillis += 5000L;

            Log.e("TAG_SDK",timer.onlineMillis+"========");

        SpUtils.setString(BcBuyApplication.getContext(),"onlineTime"+timer.userId,timer.onlineMillis+"");
        timer.handler.sendEmptyMessageDelayed(0,5000L);
        // Returning false lets Handler.handleMessage run as well; a plain Handler does nothing
        // there.
        return false;
    }
}
