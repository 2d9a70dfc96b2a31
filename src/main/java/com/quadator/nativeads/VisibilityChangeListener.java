/*
 * Updates an impression tracker after each visibility check: visible tracked views start polling,
 * invisible ones stop, and the next poll is scheduled.
 */
package com.quadator.nativeads;

import android.view.View;

import androidx.annotation.NonNull;

import com.quadator.common.VisibilityTracker;

import java.util.List;

class VisibilityChangeListener implements VisibilityTracker.VisibilityTrackerListener {
    final ImpressionTracker tracker;

    VisibilityChangeListener(ImpressionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onVisibilityChanged(@NonNull List<View> visibleViews, @NonNull List<View> invisibleViews) {
        for (View view : visibleViews) {
            final ImpressionInterface impressionInterface = tracker.trackedViews.get(view);
            // A visible view that is no longer tracked is dropped from the tracker.
            if (impressionInterface == null) {
                tracker.removeView(view);
                continue;
            }

            final ImpressionHolder impressionTrackingInfo = tracker.pollingViews.get(view);
            // An existing entry for the same ad is kept, so its holder survives; a new holder
            // replaces it only for a new or changed ad.
            if (impressionTrackingInfo == null || !impressionInterface.equals(impressionTrackingInfo.instance)) {
                tracker.pollingViews.put(view, new ImpressionHolder<>(impressionInterface));
            }
        }

        for (View view : invisibleViews) {
            tracker.pollingViews.remove(view);
        }

        tracker.scheduleNextPoll();
    }
}
