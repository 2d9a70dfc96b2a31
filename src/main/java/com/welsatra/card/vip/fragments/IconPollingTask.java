/*
 * Gives PollingManager the delay before each tick from a table of intervals, and on each tick
 * shows the icon picked by the fragment's temp counter.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.manager.PollingManager;
import com.bumptech.glide.RequestBuilder;
import com.ralradex.base.common.runtime.LogUtils;

class IconPollingTask implements PollingManager.PollingListener {

    final HomeFirstSubFragment fragment;
    final int[] intervals;
    final RequestBuilder[] icons;

    IconPollingTask(HomeFirstSubFragment fragment, int[] intervals, RequestBuilder[] icons) {
        this.fragment = fragment;
        this.intervals = intervals;
        this.icons = icons;
    }

    @Override
    public long getDelay() {
        LogUtils.debug("HomeFirstSubFragment", "index is :" + (fragment.temp - 1));
        // Intervals are seconds turned into milliseconds. With 3 icons and temp 4 it uses
        // intervals[0], so intervals needs at least icons.length entries.
        return this.intervals[(fragment.temp - 1) % icons.length] * 1000;
    }

    @Override
    public void onPollingTick() {
        fragment.pollingShowRightIcon(icons, fragment.temp % icons.length);
    }

}
