/*
 * Click handler on a goods banner holder that swaps the cover for the video. It hides the play
 * button and banner image, clicks the video player's own start button, and reports the click to
 * the analytics helper.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class GoodsDetailsCloseClickListener implements View.OnClickListener {
    final BaseGoodsDetailsFragment.BannerHolder viewHolder;
    GoodsDetailsCloseClickListener(BaseGoodsDetailsFragment.BannerHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        viewHolder.playButton.setVisibility(View.GONE);
        viewHolder.bannerImage.setVisibility(View.GONE);
        // Clicking startButton reuses the player's own start logic instead of starting playback
        // directly.
        viewHolder.videoPlayer.startButton.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
