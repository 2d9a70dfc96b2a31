/*
 * Opens the rebate rule web page in BaseWebViewActivity when tapped. The page is titled "返利规则"
 * (rebate rules), "1" is passed as the third argument, and the fragment's host activity is passed
 * last, unlike the context-first overload.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.config.AppConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FiftyRebateRuleClickListener implements View.OnClickListener {
    final FiftyMoneyShopDetailsFragment fiftyFragment;

    FiftyRebateRuleClickListener(FiftyMoneyShopDetailsFragment fiftyFragment) {
        this.fiftyFragment = fiftyFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        BaseWebViewActivity.toBaseWebViewActivity(AppConfig.WebUrls.rebateRuleUrl, "返利规则", "1", fiftyFragment.getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
