package com.welsatra.card.vip.fragments;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.welsatra.card.vip.utils.ResourceUtils;

/**
 * Rounds the home centre banner's corners (8dp).
 */
class CenterBannerOutlineProvider extends ViewOutlineProvider {
    final HomeFirstSubFragment fragment;

    CenterBannerOutlineProvider(HomeFirstSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ResourceUtils.dpToPx(8f));
    }
}
