/*
 * Marks one payment row as chosen on the payment list screen. It stores the row's method as the
 * activity's selection, resets every row's dot, then gives this row's dot the selected drawable
 * and records the click. EnsurePayClickListener later reads the stored selection.
 */
package com.obmero.sdk.purchase.func;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.obmero.sdk.R;
import com.obmero.sdk.purchase.DomiSDKPaymentMethods;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MethodItemClickListener implements View.OnClickListener {

    final PaymentListActivity activity;

    final DomiSDKPaymentMethods method;

    final ImageView dotView;

    MethodItemClickListener(PaymentListActivity activity,
            DomiSDKPaymentMethods method, ImageView dotView) {
        this.activity = activity;
        this.method = method;
        this.dotView = dotView;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        this.activity.selectedMethod = this.method;
        // Every dot is cleared before this row's dot is set; in the reverse order the clear would
        // also blank the new selection.
        this.activity.clearSelections();
        this.dotView.setImageDrawable(ResourcesCompat
                .getDrawable(this.activity.getResources(), R.drawable.domi_red_dot_selected, null));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
