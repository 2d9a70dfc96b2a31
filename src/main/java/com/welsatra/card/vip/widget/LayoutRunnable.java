/*
 * Forces an RNAutoSizeView to measure at exactly targetWidth and at most targetHeight, then lays
 * it out from its current left and top at the full target size, whatever height it measured.
 */
package com.welsatra.card.vip.widget;

import android.view.View;

class LayoutRunnable implements Runnable {

    final RNAutoSizeView view;

    LayoutRunnable(RNAutoSizeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.measure(View.MeasureSpec.makeMeasureSpec(this.view.targetWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.view.targetHeight, View.MeasureSpec.AT_MOST));
        this.view.layout(this.view.getLeft(), this.view.getTop(), this.view.getLeft() + this.view.targetWidth, this.view.getTop() + this.view.targetHeight);
    }
}
