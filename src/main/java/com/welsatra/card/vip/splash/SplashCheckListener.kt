/*
 * Reacts to the login check by animating the splash progress bar from its current value to 50 over
 * 500 ms, then giving the activity an ad callback that matches the login state.
 */
package com.welsatra.card.vip.splash

import com.welsatra.card.vip.splash.manager.TransManager

class SplashCheckListener(private val activity: SplashActivity) : TransManager.OnCheckLoginListener {
    override fun onNotLoggedIn() {
        activity.loadProgressAnimation(activity.mPbLoading!!.progress, 50, 500L)
        val noLoginAdCallback = NoLoginAdCallback(activity)
        activity.animationListener(noLoginAdCallback)
    }

    override fun onLoggedIn() {
        activity.loadProgressAnimation(activity.mPbLoading!!.progress, 50, 500L)
        val loginAdCallback = LoginAdCallback(activity)
        activity.animationListener(loginAdCallback)
    }

}
