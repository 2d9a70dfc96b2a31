/*
 * Handles a click in a Taobao spike details fragment. When the fragment has an id, it records a
 * recommend click tagged "tb". A user who already has a Taobao uid gets the dialog closed and the
 * tag sent to the fragment's handler; any other user is sent to the binding dialog activity.
 * Either way the click is then reported to analytics.
 */
package com.welsatra.card.vip.fragments;

import android.os.Message;
import android.view.View;

import com.welsatra.card.vip.activity.BindTbDialogActivity;
import com.welsatra.card.vip.manager.UserManager;
import com.ralradex.analytics.events.PageEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TbBindClickListener implements View.OnClickListener {
    final TaobaoSpikeDetailsFragment fragment;
    final String tag;

    TbBindClickListener(TaobaoSpikeDetailsFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (fragment.mId != null) {
            if (fragment.getArguments() != null) {
                String page = fragment.getArguments().getString("page", null);
                String view = fragment.getArguments().getString("view", null);
            }
            PageEvents.GoodsDetailEvents.clickRecommend(fragment.mId, "tb");
        }
        if (UserManager.getInstance().hasTbUid()) {
            fragment.dialog.dismiss();
            // obtainMessage puts 1 in what and the tag in obj, so the handler receives the tag
            // with the message.
            Message message = fragment.lqhandle.obtainMessage(1,
                    tag);
            fragment.lqhandle.sendMessage(message);
        } else {
            fragment.openActivity(BindTbDialogActivity.class);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
