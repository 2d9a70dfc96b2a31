package com.welsatra.card.vip.webbridge;

import android.app.Activity;
import android.graphics.Color;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.event.ChangeTabEvent;
import com.welsatra.card.vip.utils.SystemBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a, r, g and b from the JSON and applies the packed color in one of two ways. It is set on
 * the saved ChangeTabEvent, which is then posted, or applied directly to the status bar of a shown
 * Activity host.
 */
class SetStatusBarColorTask implements Runnable {
    final JsBridge bridge;
    final String json;

    SetStatusBarColorTask(JsBridge bridge, String json) {
        this.bridge = bridge;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject data = new JSONObject(json);
            // A missing key or malformed JSON throws JSONException, which is caught below, so
            // nothing changes.
            int a = data.getInt("a");
            int r = data.getInt("r");
            int g = data.getInt("g");
            int b = data.getInt("b");
            Object savedStatus = bridge.host.getTag(R.id.TAG_KEY_SAVE_STATUS_BAR_COLOR);
            if (savedStatus != null) {
                ChangeTabEvent changeTabEvent = (ChangeTabEvent) savedStatus;
                // Color.argb packs the four 0–255 components; for example, a=255, r=0, g=0, b=0
                // gives opaque black, 0xFF000000.
                changeTabEvent.setColor(Color.argb(a, r, g, b));
                EventBus.getDefault().post(changeTabEvent);
            } else if (bridge.host.getContext() instanceof Activity && bridge.host.isShown()) {
                SystemBarUtils.setSystemBarColor((Activity) bridge.host.getContext(), Color.argb(a, r, g, b));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
