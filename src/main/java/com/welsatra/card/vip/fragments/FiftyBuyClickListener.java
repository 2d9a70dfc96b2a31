/*
 * Handles the buy button on the fifty-money shop details page. A user whom UserManager reports as
 * VIP goes straight to the fragment's onBuy. Anyone else is sent to the card web page through
 * BaseWebViewActivity, using the fragment's context. The click is tracked in both cases.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.manager.UserManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FiftyBuyClickListener implements View.OnClickListener {
    final FiftyMoneyShopDetailsFragment fiftyFragment;

    FiftyBuyClickListener(FiftyMoneyShopDetailsFragment fiftyFragment) {
        this.fiftyFragment = fiftyFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (UserManager.getInstance().isVip()) {
            fiftyFragment.onBuy();
        } else {
            BaseWebViewActivity.toBaseWebViewActivity(fiftyFragment.getContext(), AppConfig.WebUrls.getCardUrl());

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
