/*
 * A RecyclerView for React Native screens that shares touch gestures with the nearest enclosing
 * ViewPager2 and can force a layout pass through React's frame choreographer. Every touch event
 * first goes to handleInterceptTouchEvent, which records the down point and, on moves, tells
 * ancestors whether they may intercept, based on the pager's axis, the touch slop and whether the
 * list can still scroll that way. forceRequestLayout arms a one-shot flag that makes the next
 * requestLayout post a layout callback for the UI dispatch frame.
 */
package com.welsatra.card.vip.reactnative.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import com.facebook.react.modules.core.ReactChoreographer
import com.facebook.react.uimanager.events.NativeGestureUtil
import com.ralradex.base.common.runtime.LogUtils
import kotlin.math.absoluteValue
import kotlin.math.sign

class RNRecyclerView : RecyclerView {
    private var initialX = 0f
    private var initialY = 0f
    private var touchSlop: Int = 0

    // 标识下一次 requestLayout 是否需要在 UI 帧中重新布局
    private var canLayout : Boolean = false;

    init {
        this.touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun requestLayout() {
        super.requestLayout()
        if (canLayout) {
            // Cleared before posting, so each forceRequestLayout posts at most one callback;
            // ordinary requestLayout calls never post.
            canLayout = false
            ReactChoreographer.getInstance()
                .postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI, RecyclerViewLayoutCallback(this))
        }
    }

    // 强制请求布局
    fun forceRequestLayout() {
        canLayout =  true
        requestLayout()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A finger moving by a negative delta scrolls content toward its end, so the sign is
        // flipped: delta -30 gives direction 1. Orientation 0 is horizontal and 1 is vertical, and
        // any other value throws.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            0 -> canScrollHorizontally(direction)
            1 -> canScrollVertically(direction)
            else -> throw IllegalArgumentException()
        }
    }

    // 获取父Viewpager
    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        // Climbs only through View parents; returns null when the chain ends before a ViewPager2.
        while (v != null && v !is ViewPager2) {
            val parent = v.parent
            v = if (parent is View) parent else null
        }

        return v as? ViewPager2
    }

    private fun handleInterceptTouchEvent(ev: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return

        val orientation = parentViewPager.orientation

        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            initialX = ev.x
            initialY = ev.y
            // Claim the gesture on down so the pager cannot take it before the drag direction is
            // known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - initialX
            val dy = ev.y - initialY
            val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL

            // Movement along the pager axis is halved, so a slanted drag counts as along the axis
            // only if it is over twice the cross movement. With a horizontal pager, dx 40 and dy
            // 25 give 20 against 25, and the drag is treated as vertical. The slop test uses these
            // scaled values.
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f
            LogUtils.log("jdoe", "handleInterceptTouchEvent");
            if (scaledDx > touchSlop || scaledDy> touchSlop) {
                // True when the dominant scaled movement runs across the pager's axis.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    LogUtils.log("jdoe", "Gesture is perpendicular允许拦截");
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        LogUtils.log("jdoe", "Child can scroll不允许拦截");
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        LogUtils.log("jdoe", "Child cannot scroll允许拦截");
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev : MotionEvent?) : Boolean {
        if (ev != null) {
            // Runs before the normal dispatch, so the ancestor flags are updated on every event,
            // even ones a child consumes.
            handleInterceptTouchEvent(ev)
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val wasIntercepted = super.onInterceptTouchEvent(e)
        if (wasIntercepted) {
            // notify React Native that a native gesture has taken over the touch
            NativeGestureUtil.notifyNativeGestureStarted(this, e)
        }
        return wasIntercepted
    }

}
