/*
 * Supplies the banner widget's view holders: each createViewHolder call builds a new inner
 * BannerHolder of the stored fragment, passing the stored detail's hasVideo flag as it is at that
 * moment.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.bean.MultiPlatformGoodsDetail;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

class DetailBannerCreator implements MZHolderCreator {
  final BaseGoodsDetailsFragment fragment;

  final MultiPlatformGoodsDetail detail;

  DetailBannerCreator(BaseGoodsDetailsFragment fragment, MultiPlatformGoodsDetail detail) {
    this.fragment = fragment;
    this.detail = detail;
  }

  @Override
  public MZViewHolder createViewHolder() {
    return this.fragment.new BannerHolder(this.detail.hasVideo);
  }
}
