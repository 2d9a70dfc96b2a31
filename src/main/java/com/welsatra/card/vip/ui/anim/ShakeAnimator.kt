/*
 * Plays one short horizontal shake on a view.
 */
package com.welsatra.card.vip.ui.anim

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

object ShakeAnimator {

    fun shake(view: View) {
        // Offsets are fractions of the view's own width, so a 500px-wide view moves once from
        // -10px to +10px and then snaps back.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, -0.02f, // fromXDelta
            Animation.RELATIVE_TO_SELF, 0.02f,   // toXDelta
            Animation.RELATIVE_TO_SELF, 0.0f,    // fromYDelta
            Animation.RELATIVE_TO_SELF, 0.0f    // toYDelta
        )

        translateAnimation.duration = 100 // 动画持续时间
        view.startAnimation(translateAnimation)
    }
}
