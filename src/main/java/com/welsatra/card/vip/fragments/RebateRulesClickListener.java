/*
 * Opens the rebate rules page from AppConfig in the in-app web screen with a title string, then
 * reports the click to Sensors analytics.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.config.AppConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RebateRulesClickListener implements View.OnClickListener {

    final TaobaoZeroDetailsFragment fragment;

    RebateRulesClickListener(TaobaoZeroDetailsFragment fragment) {
        this.fragment = fragment;
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The title comes from the fragment's resources, so the fragment must be attached when the
        // click arrives; Fragment.getString throws otherwise.
        BaseWebViewActivity.toBaseWebViewActivity(AppConfig.WebUrls.rebateRuleUrl, fragment.getString(R.string.str_rebate_guize_no_title_number), "1", fragment.getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
