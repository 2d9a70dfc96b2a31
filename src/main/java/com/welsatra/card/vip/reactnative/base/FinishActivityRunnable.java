/*
 * Runnable that, when run, looks up the activity registered under a tag in ContextKeyManager and
 * finishes it.
 */
package com.welsatra.card.vip.reactnative.base;

import android.app.Activity;

/**
 * 关闭Activity runnable
 */
class FinishActivityRunnable implements Runnable {
    final RNBaseReactModule module;
    final String activityTag;

    FinishActivityRunnable(RNBaseReactModule module, String activityTag) {
        this.module = module;
        this.activityTag = activityTag;
    }

    @Override
    public void run() {
        Activity currAct = ContextKeyManager.getInstance().getActivity(activityTag);
        // The tag may no longer map to a live activity, so a missing one is skipped without error.
        if (currAct != null) {
            currAct.finish();
        }
    }
}
