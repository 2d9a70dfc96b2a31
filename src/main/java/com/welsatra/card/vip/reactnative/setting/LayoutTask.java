/*
 * Posted by SettingAdsRnView after each layout request. It measures the view at exactly its
 * current size and lays it out at its current bounds, positioning its children without resizing
 * it.
 */
package com.welsatra.card.vip.reactnative.setting;

import android.view.View;

class LayoutTask implements Runnable {
    final SettingAdsRnView view;

    LayoutTask(SettingAdsRnView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.measure(
                View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY)
        );

        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
