/*
 * Counts whole seconds by posting TimerTickTask on a Handler every 1000 ms. Elapsed time is that
 * count times 1000, so after 2.7 s it reads 2000.
 */
package com.welsatra.card.vip.splash.manager;

import android.os.Handler;

class ElapsedTimer {
    private Runnable tickRunnable = new TimerTickTask(this);
    long seconds = 0;
    Handler handler = null;

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
            handler = null;
        }
    }

    public long getElapsedMillis() {
        return seconds * 1000;
    }

    public void start() {
        handler = new Handler();
        handler.postDelayed(tickRunnable, 1000);
    }
}
