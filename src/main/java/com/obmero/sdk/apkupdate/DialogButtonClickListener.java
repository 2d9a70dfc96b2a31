/*
 * Cancel-button handler for the update window: runs the window's negative listener, removes the
 * floating view and records the click. WebViewLoadTask installs it only when negativeListener is
 * non-null, which is why there is no check here.
 */
package com.obmero.sdk.apkupdate;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DialogButtonClickListener implements View.OnClickListener {
    DialogButtonClickListener(WebViewLoadTask task) {
        this.task = task;
    }

    final WebViewLoadTask task;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        task.dialog.negativeListener.onClick(view);
        task.dialog.removeFloatView();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
