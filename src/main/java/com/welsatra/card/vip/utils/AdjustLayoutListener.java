/*
 * Global-layout callback that passes every layout pass of the watched view tree on to the adjuster
 * held by its ViewAdjustTask.
 */
package com.welsatra.card.vip.utils;

import android.view.ViewTreeObserver;

class AdjustLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ViewAdjustTask task;

    AdjustLayoutListener(ViewAdjustTask task) {
        this.task = task;
    }

    @Override
    public void onGlobalLayout() {
        this.task.adjuster.adjustLayoutHeight();
    }
}
