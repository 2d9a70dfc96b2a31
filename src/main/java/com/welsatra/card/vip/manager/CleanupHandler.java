/*
 * Runs on the looper it is given. For each message it removes the entry keyed by msg.obj from the
 * owner's lastJumpTimes.
 */
package com.welsatra.card.vip.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CleanupHandler extends Handler {
    final AppLinkManager owner;
    CleanupHandler(AppLinkManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        owner.lastJumpTimes.remove(msg.obj);
    }
}
