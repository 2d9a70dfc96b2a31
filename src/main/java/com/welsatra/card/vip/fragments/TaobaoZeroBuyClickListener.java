/*
 * Buy button handler for TaobaoZeroDetailsFragment. A VIP user goes straight to the fragment's
 * onBuy, anyone else is sent to the card web page, and the click is recorded by the analytics
 * helper in both cases.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.manager.UserManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TaobaoZeroBuyClickListener implements View.OnClickListener {
    final TaobaoZeroDetailsFragment fragment;
    TaobaoZeroBuyClickListener(TaobaoZeroDetailsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The VIP check is read from UserManager at click time, so the branch follows the user's
        // current state.
        if (UserManager.getInstance().isVip()) {
            fragment.onBuy();
        } else {
            BaseWebViewActivity.toBaseWebViewActivity(fragment.getContext(), AppConfig.WebUrls.getCardUrl());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
