package com.welsatra.card.vip.click;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Click listener that hands the position fixed at construction to a shared callback, so one
 * callback can serve many rows.
 */
public final class ViewClickCallback implements View.OnClickListener {
    final OnCallbackClickListener listener;
    final int position;

    public ViewClickCallback(OnCallbackClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The callback runs before the click is reported to Sensors analytics.
        this.listener._internalCallbackOnClick(this.position, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Interface definition for a callback to be invoked when a view is clicked.
     */
    public interface OnCallbackClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param position The position this callback was created with.
         * @param view     The view that was clicked.
         */
        void _internalCallbackOnClick(int position, View view);
    }
}
