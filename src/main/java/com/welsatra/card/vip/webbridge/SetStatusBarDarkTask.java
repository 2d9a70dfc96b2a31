/*
 * Reads isDark from the JSON and applies it in one of two ways. It is stored on the saved
 * ChangeTabEvent and that event is posted, or it is passed to setLightStatusBar for an Activity
 * host that is shown.
 */
package com.welsatra.card.vip.webbridge;

import android.app.Activity;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.event.ChangeTabEvent;
import com.welsatra.card.vip.utils.SystemBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class SetStatusBarDarkTask implements Runnable {
    final JsBridge bridge;
    final String json;

    SetStatusBarDarkTask(JsBridge bridge, String json) {
        this.bridge = bridge;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject data = new JSONObject(json);
            // org.json also accepts the strings "true" and "false" here. Anything else, or a
            // missing key, throws JSONException, which is caught and changes nothing.
            boolean isDark = data.getBoolean("isDark");
            Object savedStatus = bridge.host.getTag(R.id.TAG_KEY_SAVE_STATUS_BAR_COLOR);
            if (savedStatus != null) {
                ChangeTabEvent changeTabEvent = (ChangeTabEvent) savedStatus;
                changeTabEvent.setDark(isDark);
                EventBus.getDefault().post(changeTabEvent);
            } else if (bridge.host.getContext() instanceof Activity && bridge.host.isShown()) {
                SystemBarUtils.setLightStatusBar((Activity) bridge.host.getContext(), isDark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
