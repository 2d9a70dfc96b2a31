/*
 * Click handler for one hot-rank entry. It opens the entry's client URL through AppLinkManager
 * with the adapter's context, sends a marketing click event with the entry's log parameters, then
 * reports the view click to auto-tracking.
 */
package com.welsatra.card.vip.adapter;

import android.view.View;

import com.welsatra.card.vip.manager.AppLinkManager;
import com.welsatra.card.vip.search.model.SearchRespBean;
import com.ralradex.analytics.events.CommonEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class HotListClickListener implements View.OnClickListener {

    final HotListAdapter adapter;

    final SearchRespBean.HotRankBean bean;

    HotListClickListener(HotListAdapter adapter, SearchRespBean.HotRankBean hotrankbean) {
        super();
        this.adapter = adapter;
        bean = hotrankbean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The bean is the one captured when the listener was made, not looked up again at click
        // time.
        AppLinkManager.getInstance().jump(adapter.mContext, bean.getClientUrl());
        CommonEvents.trackMarketingClick(bean.getLogParams());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
