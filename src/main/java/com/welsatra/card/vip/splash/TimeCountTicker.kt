/*
 * Counts elapsed seconds on the activity by reposting itself every 1000 ms.
 */
package com.welsatra.card.vip.splash

class TimeCountTicker(private val activity: SplashActivity) : Runnable {
    override fun run() {
        activity.timeCount++
        activity.mHandler?.postDelayed(this, 1000)
    }

}
