/*
 * Restarts the loading animation by stopping the animator, then scheduling it to start again after
 * 1000 ms.
 */
package com.welsatra.card.vip

class LoadingAnimatorRunnable internal constructor(private val activity: VipWelcomeActivity) : Runnable {

    override fun run() {
        activity.stopLoadingAnimator()
        activity.startDelayLoadingAnimator(1000L)
    }
}
