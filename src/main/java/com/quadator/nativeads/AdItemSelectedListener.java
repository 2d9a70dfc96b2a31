/*
 * Wraps an app's selection listener so that selecting an ad row is not forwarded, while content
 * rows are forwarded with their placer-translated position; every selection is also reported to
 * the analytics helper.
 */
package com.quadator.nativeads;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AdItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @NonNull final ImodAdAdapter adapter;
    @NonNull final AdapterView.OnItemSelectedListener listener;

    AdItemSelectedListener(@NonNull ImodAdAdapter adapter,
                           @NonNull AdapterView.OnItemSelectedListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Ad rows are skipped for the wrapped listener but still fall through to the tracking call
        // below.
        if (!adapter.isAd(position)) {
            listener.onItemSelected(parent, view, adapter.streamAdPlacer.getOriginalPosition(position), id);
        }
        // Tracking receives the raw adapter position, ads included.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Clearing the selection carries no position, so it passes straight through.
        listener.onNothingSelected(parent);
    }
}
