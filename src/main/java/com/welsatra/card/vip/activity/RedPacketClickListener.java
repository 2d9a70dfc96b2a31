/*
 * Sends the red-packet entry click to the home screen's excitation tab. It first saves a needShow
 * flag in JsBridge local memory under FREE_RED_PACKED, then jumps with AppLinkManager and closes
 * this page.
 */
package com.welsatra.card.vip.activity;

import android.net.Uri;
import android.view.View;

import com.welsatra.card.vip.webbridge.JsBridge;
import com.welsatra.card.vip.manager.AppLinkManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

class RedPacketClickListener implements View.OnClickListener {
    final ZeroBuyInAggregateActivity activity;

    RedPacketClickListener(ZeroBuyInAggregateActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 进激励入口,需要告诉那个页面,需要显示什么状况和参数
        try {
            JSONObject jsonObject = new JSONObject();
            boolean needShow = true; // 需要显示激励弹窗
            jsonObject.put("needShow", needShow);
            // The flag is saved before the jump so it is already in memory when the target page
            // starts. A JSON error only prints its trace, and the jump still happens.
            JsBridge.saveLocalMemory("FREE_RED_PACKED", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppLinkManager.getInstance().jump(activity, Uri.parse("client://home_view/?tab=excitation"));

        // finish runs straight after the jump request, so pressing back from the home tab does not
        // come back here.
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
