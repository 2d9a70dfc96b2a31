/*
 * Click handler with the same steps as the other dismiss listener: it closes the fragment's
 * mMaterialDialog and then records the click.
 */
package com.welsatra.card.vip.base;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MaterialDialogDismissClickListenerAlt implements View.OnClickListener {
    final BaseLazyFragment fragment;

    MaterialDialogDismissClickListenerAlt(BaseLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The dialog field must still be set when this runs.
        fragment.mMaterialDialog.dismiss();
        // Tracking comes second, so it only happens if dismiss returns normally.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
