package com.quadator.nativeads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 可见时间达到要求的广告视图记一次展示
 */
class ImpressionTracker {
    private static final int POLL_INTERVAL = 250;

    final Map<View, ImpressionInterface> trackedViews = new WeakHashMap<>();
    final Map<View, ImpressionHolder<ImpressionInterface>> pollingViews = new WeakHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            List<View> done = new ArrayList<>();
            for (Map.Entry<View, ImpressionHolder<ImpressionInterface>> entry : pollingViews.entrySet()) {
                ImpressionInterface impression = entry.getValue().instance;
                if (!impression.isImpressionRecorded() && entry.getValue().hasRequiredTimeElapsed(impression.getImpressionMinTimeViewed())) {
                    impression.recordImpression(entry.getKey());
                    impression.setImpressionRecorded();
                    done.add(entry.getKey());
                }
            }
            for (View view : done) {
                removeView(view);
            }
            if (!pollingViews.isEmpty()) {
                scheduleNextPoll();
            }
        }
    };

    void removeView(View view) {
        trackedViews.remove(view);
        pollingViews.remove(view);
    }

    void scheduleNextPoll() {
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, POLL_INTERVAL);
    }
}
