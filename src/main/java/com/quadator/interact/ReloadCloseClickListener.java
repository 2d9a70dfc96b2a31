/*
 * Close icon handler on the native reload layout: it logs, reports a transition-view close event,
 * finishes the activity, then tracks the click.
 */
package com.quadator.interact;

import android.view.View;

import com.galvono.MopubAdTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ReloadCloseClickListener implements View.OnClickListener {
    final JDInteractWebView activity;

    ReloadCloseClickListener(JDInteractWebView activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MopubAdTracker.logInfo(this.activity.TAG + " addNativeReloadView close page");
        MopubAdTracker.reportInteractAdEvent(this.activity.adType, this.activity.adUnitId, this.activity.gameEntry, this.activity.adResponse, "InteractTransitionViewClickClose");
        // Finishing triggers onDestroy, which sends the close callback and releases the web views.
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
