/*
 * Handles a tap on the loaded image ad by telling the image listener, reporting the click and then
 * passing the ad response to JDInteractManager.webViewActivity. Every value is read through the
 * owning ImageLoadListener's interact object, so the click acts on whatever ad that object holds
 * at tap time.
 */
package com.quadator.interact;

import android.view.View;

import com.galvono.MopubAdTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ImageInteractClickListener implements View.OnClickListener {
    final ImageLoadListener imageListener;

    ImageInteractClickListener(ImageLoadListener imageLoadListener) {
        this.imageListener = imageLoadListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The listener is optional, and the click report and hand-off still run without it.
        if(imageListener.interact.imageListener != null) {
            imageListener.interact.imageListener.imageInteractDidTap(imageListener.interact.imageView, imageListener.interact.size, imageListener.interact.adResponse.getGameEntry(), imageListener.interact.adInfo);
        }

        MopubAdTracker.reportClickAd(imageListener.interact.adResponse.getAdType(), imageListener.interact.adResponse.getAdUnitId(), imageListener.interact.adResponse.getGameEntry(), imageListener.interact.adResponse);

        JDInteractManager.webViewActivity(imageListener.interact.adResponse);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
