/*
 * Restores the status bar. A saved ChangeTabEvent tag on the host is marked for restore and posted
 * on the default EventBus; otherwise a host whose context is an Activity gets a transparent status
 * bar.
 */
package com.welsatra.card.vip.webbridge;

import android.app.Activity;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.event.ChangeTabEvent;
import com.welsatra.card.vip.utils.SystemBarUtils;

import org.greenrobot.eventbus.EventBus;

class RestoreStatusBarTask implements Runnable {
    final JsBridge bridge;

    RestoreStatusBarTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        Object savedStatus = bridge.host.getTag(R.id.TAG_KEY_SAVE_STATUS_BAR_COLOR);
        if (savedStatus != null) {
            // The tag under this key must be a ChangeTabEvent, or the cast throws.
            ChangeTabEvent changeTabEvent = (ChangeTabEvent) savedStatus;
            changeTabEvent.setRestore(true);
            EventBus.getDefault().post(changeTabEvent);
        } else if (bridge.host.getContext() instanceof Activity) {
            SystemBarUtils.setTransparentStatusBar((Activity) bridge.host.getContext());
        }
    }
}
