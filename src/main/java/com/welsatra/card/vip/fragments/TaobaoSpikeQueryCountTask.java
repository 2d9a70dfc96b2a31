/*
 * Raises the fragment's queryCount, then asks the presenter to query the spike with secKillNo,
 * activityId and the new count as a string.
 */
package com.welsatra.card.vip.fragments;

class TaobaoSpikeQueryCountTask implements Runnable {
    final TaobaoSpikeDetailsFragment fragment;
    TaobaoSpikeQueryCountTask(TaobaoSpikeDetailsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.queryCount++;
        // The count is raised first, so a count of 2 before the run is sent as "3".
        fragment.getPresenter().querySeckill(fragment.secKillNo, fragment.activityId, "" + fragment.queryCount);
    }
}
