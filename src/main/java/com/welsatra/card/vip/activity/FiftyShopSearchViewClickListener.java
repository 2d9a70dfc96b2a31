package com.welsatra.card.vip.activity;

import android.net.Uri;
import android.view.View;

import com.welsatra.card.vip.manager.AppLinkManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FiftyShopSearchViewClickListener implements android.view.View.OnClickListener {
    final FiftyShopInAggregateActivity activity;

    FiftyShopSearchViewClickListener(FiftyShopInAggregateActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        AppLinkManager.getInstance().jump(activity, Uri.parse("client://search_view/"));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
