/*
 * When the Choreographer runs this frame callback, it re-measures the given RNRecyclerView and
 * lays it out again at its current size and bounds. It does not repost itself, so it runs once per
 * posting.
 */
package com.welsatra.card.vip.reactnative.base

import android.view.View
import com.facebook.react.modules.core.ChoreographerCompat
import com.ralradex.base.common.runtime.LogUtils

/**
 * 强行对recyclerview重新测量并布局的逻辑
 */
class RecyclerViewLayoutCallback(private val recyclerView: RNRecyclerView) : ChoreographerCompat.FrameCallback() {
    override fun doFrame(frameTimeNanos: Long) {
        LogUtils.debug("jdoe", "recyclerview强制刷新")

        // EXACTLY specs built from the current width and height keep the size unchanged, and the
        // layout call reuses the current edges.
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.EXACTLY)
        )
        recyclerView.layout(recyclerView.left, recyclerView.top, recyclerView.right, recyclerView.bottom)
    }
}
