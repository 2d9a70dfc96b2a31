/*
 * Adds one second to its ElapsedTimer and reposts itself 1000 ms later while the timer's handler
 * is non-null, so stop ends the chain.
 */
package com.welsatra.card.vip.splash.manager;

class TimerTickTask implements Runnable {

    final ElapsedTimer timer;

    TimerTickTask(ElapsedTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.seconds++;
        if (timer.handler != null)
            timer.handler.postDelayed(this, 1000);
    }
}
