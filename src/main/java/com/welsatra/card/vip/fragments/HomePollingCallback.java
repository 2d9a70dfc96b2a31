/*
 * Polling listener that rotates the home page's right-hand icon. It takes both the delay and the
 * icon from HomeFragment's temp counter modulo the number of builders.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.manager.PollingManager;
import com.bumptech.glide.RequestBuilder;
import com.ralradex.base.common.runtime.LogUtils;

class HomePollingCallback implements PollingManager.PollingListener {
    final HomeFragment homeFragment;

    final int[] intervals;

    final RequestBuilder[] iconBuilders;

    HomePollingCallback(HomeFragment homeFragment, int[] intervals, RequestBuilder[] iconBuilders) {
        this.homeFragment = homeFragment;
        this.intervals = intervals;
        this.iconBuilders = iconBuilders;
    }

    @Override
    public long getDelay() {
        LogUtils.log("HomeFragment", "index is :" + homeFragment.index);
        // Uses temp - 1, so with two builders and temp 3 the delay is intervals[0] * 1000
        // (computed as an int) while the tick shows builder 1. temp 0 would give index -1, because
        // Java's % keeps the sign.
        return intervals[(homeFragment.temp - 1) % iconBuilders.length] * 1000;
    }

    @Override
    public void onPollingTick() {
        homeFragment.pollingShowRightIcon(iconBuilders, (homeFragment.temp) % iconBuilders.length);
    }
}
