/*
 * A no-argument function that, when invoked, calls loadSplashAdWithLogin on the given activity.
 */
package com.welsatra.card.vip.splash

internal class LoginAdCallback(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() = activity.loadSplashAdWithLogin()

}
