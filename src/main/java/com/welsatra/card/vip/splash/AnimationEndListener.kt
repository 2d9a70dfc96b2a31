/*
 * Runs the given operation when an animation ends, ignoring start, cancel and repeat events, so
 * callers can attach end-only work.
 */
package com.welsatra.card.vip.splash

import android.animation.Animator

class AnimationEndListener(private val operation:()->Unit):Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
    }

    /**
     * Only this callback runs the operation.
     */
    override fun onAnimationEnd(animation: Animator?) {
        operation()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
