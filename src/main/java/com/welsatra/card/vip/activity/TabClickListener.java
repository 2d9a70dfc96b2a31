/*
 * A tab title click selects the ViewPager page at the index captured when the title was built,
 * then reports the click to Sensors tracking.
 */
package com.welsatra.card.vip.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TabClickListener implements View.OnClickListener {
    final TabNavigatorAdapter adapter;
    final int position;

    TabClickListener(TabNavigatorAdapter tabNavigatorAdapter, int position) {
        this.adapter = tabNavigatorAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.adapter.activity.mVpMain.setCurrentItem(this.position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
