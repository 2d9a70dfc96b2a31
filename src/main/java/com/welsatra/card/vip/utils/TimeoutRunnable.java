/*
 * Body of the timeout thread. It sleeps for the timeout, then marks the listener timed out before
 * posting to its handler, so fixes arriving in between are dropped. An interrupt skips both steps,
 * and then no timeout is reported.
 */
package com.welsatra.card.vip.utils;

class TimeoutRunnable implements Runnable {
    final LocationHelper.TimeoutLocationListener owner;
    final long timeoutMs;

    TimeoutRunnable(LocationHelper.TimeoutLocationListener owner, long timeoutMs) {
        this.owner = owner;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(timeoutMs);
            owner.timedOut = true;
            owner.timeoutHandler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
