/*
 * A no-argument function that, when invoked, calls loadSplashAdWithNoLogin on the given activity.
 */
package com.welsatra.card.vip.splash

internal class NoLoginAdCallback(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() = activity.loadSplashAdWithNoLogin()
}
