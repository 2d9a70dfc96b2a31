/*
 * Flips the activity's flag on each click of the menu icon. When the flag turns on, it opens the
 * more-tabs popup, shows the mask view and switches the icon to its close image.
 */
package com.welsatra.card.vip.activity;

import android.view.View;

import com.welsatra.card.vip.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MoreMenuClickListener implements View.OnClickListener {
    final ZeroBuyInAggregateActivity activity;

    MoreMenuClickListener(ZeroBuyInAggregateActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        //点击事件
        activity.flag = !activity.flag;
        // Only the opening state is handled here; when the flag turns false, this click changes
        // nothing on screen.
        if (activity.flag) {
            activity.initBannerPopupWinodw();
            activity.maskView.setVisibility(View.VISIBLE);
            activity.imTabLayoutMenu.setImageResource(R.mipmap.zeroyuangou_close);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
