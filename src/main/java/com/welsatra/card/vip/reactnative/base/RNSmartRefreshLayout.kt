/*
 * A SmartRefreshLayout subclass whose autoLoadMoreNosense starts load-more without the drag and
 * rebound animation. It acts only from state None with load-more enabled and more data available.
 * It cancels any rebound and steps the kernel through PullUpToLoad and ReleaseToLoad, then enters
 * loading directly. When the footer is a ClassicsFooter, its animator is started.
 */
package com.welsatra.card.vip.reactnative.base

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class RNSmartRefreshLayout : SmartRefreshLayout {

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // 进入加载状态，不显示回弹动画
    private fun setStateLoadingNoSpinner() {
        // The full footer height is used as the spinner offset handed to the footer.
        val deltaY : Int = mFooterHeight
        notifyStateChanged(RefreshState.LoadReleased)

        setStateDirectLoading(true)
        mFooterLocked = false
        var footerMaxDragRate: Float = mFooterMaxDragRate
        // A rate under 10 is read as a multiple of the footer height: 2.5 with height 60 gives
        // 150; values of 10 or more are used as they are.
        if (footerMaxDragRate < 10) {
            footerMaxDragRate *= deltaY
        }
        val footer = mRefreshFooter
        if (footer is ClassicsFooter) {
            footer.onStartAnimator(this, deltaY, footerMaxDragRate.toInt());
        }
    }

    fun autoLoadMoreNosense() : Boolean{
        if (mState == RefreshState.None && isEnableRefreshOrLoadMore(mEnableLoadMore) && !mFooterNoMoreData) {
            setViceState(RefreshState.Loading)
            val reboundAnimator = this.reboundAnimator
            if (reboundAnimator != null) {
                // Zero duration, then cancel, and the field is nulled so no rebound runs alongside
                // the direct load.
                reboundAnimator.setDuration(0)
                reboundAnimator.cancel()
            }
            this.reboundAnimator = null
            mKernel.setState(RefreshState.PullUpToLoad)
            if (mRefreshFooter != null) {
                if (mState != RefreshState.ReleaseToLoad) {
                    mKernel.setState(RefreshState.ReleaseToLoad)
                }
                setStateLoadingNoSpinner()
            } else {
                // With no footer the state goes back to None, yet the method still returns true.
                mKernel.setState(RefreshState.None)
            }
            return true
        }
        return false
    }

}
