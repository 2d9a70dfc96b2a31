/*
 * Click handler for one row of CenterActivityListAdapter. It passes the row position fixed at
 * construction to the adapter's onItemListener, if one is set, and then reports the click to
 * Sensors Data auto-tracking.
 */
package com.welsatra.card.vip.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CenterActivityClickListener implements View.OnClickListener {
    final CenterActivityListAdapter adapter;
    final int position;

    CenterActivityClickListener(CenterActivityListAdapter centerActivityListAdapter, int i) {
        super();
        adapter = centerActivityListAdapter;
        position = i;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (adapter.onItemListener != null)
            adapter.onItemListener.onItemClick(position);
        // Tracking runs whether or not a listener was set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
