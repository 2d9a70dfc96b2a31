/*
 * Closes the spike fragment's dialog on click, then reports the click to the analytics auto-track
 * helper; the fragment's dialog field must be non-null when a click arrives.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SpikeDialogCloseClickListener implements View.OnClickListener {
  final TaobaoSpikeDetailsFragment fragment;

  SpikeDialogCloseClickListener(TaobaoSpikeDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    this.fragment.dialog.dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
