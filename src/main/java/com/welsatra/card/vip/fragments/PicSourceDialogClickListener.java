/*
 * Routes a choice in the picture-source dialog to the fragment, passing on the WebView file
 * callback, then reports the dialog click to Sensors analytics.
 */
package com.welsatra.card.vip.fragments;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PicSourceDialogClickListener implements DialogInterface.OnClickListener {

    final BaseWebViewFragment fragment;
    final ValueCallback callback;

    PicSourceDialogClickListener(BaseWebViewFragment fragment, ValueCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only index 0 starts picking an existing picture; every other index, including the
        // negative dialog button ids, starts taking a photo.
        switch (which) {
            case 0:
                fragment.startChoosePicFlow(callback);
                break;
            default:
                fragment.startTakePicFlow(callback);
                break;
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
