package com.welsatra.card.vip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Goes back to the main page when the welcome page's last progress run ends; a cancelled run
 * (the page closing) does not.
 */
internal class WelcomeAnimationListener(private val activity: VipWelcomeActivity) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled && !activity.isFinishing) {
            activity.restartToMain()
        }
    }
}
