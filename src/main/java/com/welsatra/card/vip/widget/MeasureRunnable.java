/*
 * Posted task that measures an RNAutoSizeView again at its current measured width and at most the
 * content height that ScreenUtils reports, then lays it out; the two heights are logged first.
 */
package com.welsatra.card.vip.widget;

import android.view.View;

import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.ScreenUtils;

class MeasureRunnable implements Runnable {
    final RNAutoSizeView view;

    MeasureRunnable(RNAutoSizeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // The flag is set before measuring and is left set after the run.
            view.measurePending = true;
            int measuredHeight = view.getMeasuredHeight();
            int parentHeight = ScreenUtils.getContentHeight(view.getContext());
            LogUtils.log(getClass().getSimpleName(), hashCode() + " post requestLayout measuredHeight " + measuredHeight + " parentHeight " + parentHeight);
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.AT_MOST));
            // Keeps the existing left, top, right and bottom instead of sizing the frame from the
            // new measurement.
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } catch (Throwable e) {
            LogUtils.log(MeasureRunnable.class.getSimpleName(), e);
        }
    }
}
