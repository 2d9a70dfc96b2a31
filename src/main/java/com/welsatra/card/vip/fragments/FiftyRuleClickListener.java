/*
 * Click listener that asks the fifty-money shop details fragment to show its rule through
 * showFiftyRule and then records the click; all of the display logic stays in the fragment.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FiftyRuleClickListener implements View.OnClickListener {
    final FiftyMoneyShopDetailsFragment fiftyFragment;

    FiftyRuleClickListener(FiftyMoneyShopDetailsFragment fiftyFragment) {
        this.fiftyFragment = fiftyFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fiftyFragment.showFiftyRule();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
