/*
 * Adds the animator's raw value, 0 to 100 from ofInt, to the progress captured at start, so start
 * 30 and value 50 set the bar to 80, with no cap at 100 here.
 */
package com.welsatra.card.vip

import android.animation.ValueAnimator

import com.ralradex.base.common.runtime.LogUtils

class LoadingUpdateListener internal constructor(
        private val activity: VipWelcomeActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        LogUtils.trace(activity.TAG, "加载动画值：${animation.animatedValue}")
        LogUtils.trace(activity.TAG, "加载动画因子：${animation.animatedFraction}")
        val animatedValue: Int = activity.mStartLoadingProgress + (animation.animatedValue as Int)
        activity.mPbLoading!!.progress = animatedValue
    }
}
