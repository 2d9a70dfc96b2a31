package com.welsatra.card.vip.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities: the tracker times while at least one is started.
 */
class OnlineTimeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final OnlineTimeTracker tracker;

    OnlineTimeLifecycleCallbacks(OnlineTimeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (OnlineTimeTracker.sessionCount++ == 0) {
            tracker.startTiming();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (OnlineTimeTracker.sessionCount > 0 && --OnlineTimeTracker.sessionCount == 0) {
            tracker.reportAndStop();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
