package com.welsatra.card.vip

/**
 * Starts the welcome page's progress: the bar fills for 1.5 s, then LoadingAnimatorRunnable runs
 * the last second, after which WelcomeAnimationListener goes back to the main page. A renew visit
 * shows no bar and finishes on its own, so nothing starts then.
 */
internal class WelcomeStarter(private val activity: VipWelcomeActivity) : Runnable {

    override fun run() {
        if (activity.isFinishing || activity.mPbLoading == null) {
            return
        }
        activity.startLoadingAnimator(1500L)
        activity.mainHandler.postDelayed(LoadingAnimatorRunnable(activity), 1500L)
    }
}
