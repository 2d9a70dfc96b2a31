package com.welsatra.card.vip.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DetailCloseClickListener implements View.OnClickListener {
   final BaseZeroGoodsDetailsFragment.BannerHolder holder;

   DetailCloseClickListener(BaseZeroGoodsDetailsFragment.BannerHolder holder) {
      this.holder = holder;
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View view) {
      // 8 is View.GONE. The play button and cover image are hidden before the click is passed to
      // the player's start button.
      this.holder.playButton.setVisibility(8);
      this.holder.bannerImage.setVisibility(8);
      this.holder.videoView.startButton.performClick();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
