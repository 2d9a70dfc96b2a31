/*
 * Click listener for the buy button: each click calls the details fragment's onBuy, then reports
 * the click to the Sensors Data tracking helper.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BuyClickListener implements android.view.View.OnClickListener {

    final BaseGoodsDetailsFragment fragment;

    BuyClickListener(BaseGoodsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //立即购买
        fragment.onBuy();
        // Tracking runs only after onBuy returns normally.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
