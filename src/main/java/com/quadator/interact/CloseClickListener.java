/*
 * Close button handler for JDInteractWebView: it finishes the activity and then records the click
 * through the analytics helper.
 */
package com.quadator.interact;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CloseClickListener implements View.OnClickListener {
    final JDInteractWebView activity;

    CloseClickListener(JDInteractWebView interactWebView) {
        this.activity = interactWebView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Finishing runs before tracking, and onDestroy then sends the close callback and frees
        // the web views.
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
