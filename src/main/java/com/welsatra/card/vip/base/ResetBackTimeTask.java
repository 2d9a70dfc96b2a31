/*
 * When run, resets the activity's mLastBackTime to zero.
 */
package com.welsatra.card.vip.base;

class ResetBackTimeTask implements Runnable {
    final BaseActivity activity;

    ResetBackTimeTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((BaseActivity) activity).mLastBackTime = 0L;
    }
}
