/*
 * Drives a LoadingView's dot progress values from a ValueAnimator: each dot gets a staggered ramp
 * from 0 to 1, and the view is redrawn on every frame.
 */
package com.welsatra.card.vip.widget.view

import android.animation.ValueAnimator

internal class LoadingAnimUpdater(private val view: LoadingView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        for ((i, _) in LoadingView.getDotProgresses(view).withIndex()) {
            val factor = 0.3f
            // Each dot ramps over a window 0.7 wide that starts at its own offset. With three dots
            // the offsets are 0, 0.15 and 0.3, so at fraction 0.5 the middle dot gets
            // (0.5−0.15)/0.7 = 0.5.
            val startPoint = factor / (LoadingView.getDotProgresses(view).size - 1) * i
            val completeness: Float =
                animation.animatedFraction
            if (completeness < startPoint || 1f - completeness < factor - startPoint) {
                //need reset value
                LoadingView.getDotProgresses(view)[i] = 0f
            } else {
                LoadingView.getDotProgresses(view)[i] = (completeness - startPoint) / (1 - factor)
            }
        }
        view.postInvalidate()
    }

}
