/*
 * Click handler for one GoodsListAdapter row. It hands the goods at the stored position, with the
 * stored context, to the adapter's onClick, and reports the click to auto-tracking.
 */
package com.welsatra.card.vip.adapter;

import android.content.Context;
import android.view.View;

import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class GoodsListClickListener implements View.OnClickListener {

    final GoodsListAdapter adapter;

    final Context context;

    final int position;

    GoodsListClickListener(GoodsListAdapter adapter, int position, Context context) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.context = context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The position is fixed when the listener is made, so if the list has shrunk since, the
        // click is only tracked. For example, position 5 with 5 items left takes this path.
        if (position >= adapter.mList.size()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        adapter.onClick(context, (MultiPlatformGoods) adapter.mList.get(position), position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
