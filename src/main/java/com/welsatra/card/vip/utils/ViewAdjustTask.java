/*
 * Runs after the content container is posted. It finds a MyWebView under the container, or else
 * the activity's content view, and stores it on the adjuster. The view is tagged with the
 * adjuster's tag object, so one adjuster adds only one AdjustLayoutListener to it even if the task
 * runs again.
 */
package com.welsatra.card.vip.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.welsatra.card.vip.R;

class ViewAdjustTask implements Runnable {
    final WindowHeightAdjuster adjuster;
    final ViewGroup group;
    final Activity activity;

    ViewAdjustTask(WindowHeightAdjuster adjuster, ViewGroup group, Activity activity) {
        this.adjuster = adjuster;
        this.group = group;
        this.activity = activity;
    }

    @Override
    public void run() {
        this.adjuster.contentView = this.adjuster.findWebView(this.group);
        if (this.adjuster.contentView == null) {
            this.adjuster.contentView = this.activity.findViewById(android.R.id.content);
        }

        Object tag = this.adjuster.contentView.getTag(R.id.TAG_ADJUST_VIEW);
        // Tags are compared by identity. A tag from a different adjuster counts as untagged, so
        // the new adjuster replaces the tag and adds its own listener.
        if (tag != this.adjuster.tag) {
            this.adjuster.contentView.setTag(R.id.TAG_ADJUST_VIEW, this.adjuster.tag);
            this.adjuster.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new AdjustLayoutListener(this));
        }
    }
}
