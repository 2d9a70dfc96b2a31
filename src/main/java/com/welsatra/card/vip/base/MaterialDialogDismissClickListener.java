/*
 * Click handler that dismisses the fragment's current mMaterialDialog and then reports the click
 * to the Sensors Data auto-track helper.
 */
package com.welsatra.card.vip.base;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MaterialDialogDismissClickListener implements View.OnClickListener {
    final BaseLazyFragment fragment;

    MaterialDialogDismissClickListener(BaseLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Requires mMaterialDialog to be non-null when the click arrives.
        fragment.mMaterialDialog.dismiss();
        // Runs after dismiss, so if dismiss throws, the click is not tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
