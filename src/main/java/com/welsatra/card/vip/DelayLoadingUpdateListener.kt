/*
 * Moves the welcome progress bar from the value captured at animator start toward 100 by the
 * animation fraction; for example, start 40 at fraction 0.5 gives 40 + 60 × 0.5 = 70.
 */
package com.welsatra.card.vip

import android.animation.ValueAnimator

import com.ralradex.base.common.runtime.LogUtils

class DelayLoadingUpdateListener internal constructor(
        private val activity: VipWelcomeActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        LogUtils.trace(activity.TAG, "延迟动画值：${animation.animatedValue}")
        LogUtils.trace(activity.TAG, "延迟动画因子：${animation.animatedFraction}")
        val animatedValue: Int = (activity.mStartLoadingProgress + (100 - activity.mStartLoadingProgress) *
                animation.animatedFraction).toInt()
        activity.mPbLoading!!.progress = animatedValue
    }
}
