package com.quadator.interact;

import android.view.View;

import com.galvono.MopubAdTracker;
import com.quadator.common.util.PreloadWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Reload button on the native reload layout: shows the loading layout again and loads the ad page
 * anew; ReloadWebViewListener gets the result.
 */
class ReloadButtonClickListener implements View.OnClickListener {
    final JDInteractWebView activity;

    ReloadButtonClickListener(JDInteractWebView activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MopubAdTracker.reportInteractAdEvent(activity.adType, activity.adUnitId, activity.gameEntry, activity.adResponse, "InteractTransitionViewClickReload");
        activity.fl_rootView.removeAllViews();
        activity.fl_rootView.addView(activity.loadInteractView, activity.param);
        if (activity.loadWebViewCallBack != null) {
            PreloadWebView.getInstance().removeLoadWebViewListener(activity.loadWebViewCallBack);
        }
        activity.loadWebViewCallBack = new ReloadWebViewListener(this);
        PreloadWebView.getInstance().setLoadWebViewList(activity.loadWebViewCallBack);
        if (activity.interactAdWebView != null) {
            activity.interactAdWebView.destroy();
        }
        activity.interactAdWebView = PreloadWebView.getInstance().new SoloWebView()
                .createWebView(activity.url, activity.loadWebViewCallBack, activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
