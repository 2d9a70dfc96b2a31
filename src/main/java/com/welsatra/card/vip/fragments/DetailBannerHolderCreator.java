/*
 * Factory the banner library calls to build each page holder for the goods-detail banner; every
 * holder is an inner BannerHolder of the fragment, told whether the detail has a video.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.bean.MultiPlatformGoodsDetail;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

class DetailBannerHolderCreator implements MZHolderCreator {
   final BaseZeroGoodsDetailsFragment fragment;
   final MultiPlatformGoodsDetail detail;

   DetailBannerHolderCreator(BaseZeroGoodsDetailsFragment fragment, MultiPlatformGoodsDetail detail) {
      this.fragment = fragment;
      this.detail = detail;
   }

   @Override
   public MZViewHolder createViewHolder() {
      // Inner-class creation syntax ties each holder to this fragment instance.
      return this.fragment.new BannerHolder(this.detail.hasVideo);
   }
}
