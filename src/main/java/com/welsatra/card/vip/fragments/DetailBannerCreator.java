package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.bean.MultiPlatformGoodsDetail;
import com.zhouwei.mzbanner.a.a_2;
import com.zhouwei.mzbanner.a.b_2;

/**
 * Banner holder factory: every call builds a new holder, passing whether the detail has video.
 */
class DetailBannerCreator implements a_2 {
  final BaseGoodsDetailsFragment fragment;

  final MultiPlatformGoodsDetail detail;

  DetailBannerCreator(BaseGoodsDetailsFragment fragment, MultiPlatformGoodsDetail detail) {
    this.fragment = fragment;
    this.detail = detail;
  }

  @Override
  public b_2 a() {
    return this.fragment.new BannerViewHolder(this.detail.hasVideo);
  }
}
