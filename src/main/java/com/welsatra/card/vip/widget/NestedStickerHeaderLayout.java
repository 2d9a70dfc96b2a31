/*
 * Vertical nested-scrolling parent that collapses the first view inside its first child before the
 * scrolling content below it moves. Scroll deltas from a descendant hide that view when scrolling
 * forward, and reveal it when scrolling back once the content is at its top. scrollTo clamps the
 * offset to the view's height, and deltas this layout does not use go up to its own ancestors
 * through mChildHelper. FlingRunner tracks fling velocity, so when a fling can no longer move this
 * layout, the remaining velocity is offered to ancestors and parentFling swallows the rest of it.
 */
package com.welsatra.card.vip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;

import com.ralradex.base.common.runtime.LogUtils;

import java.util.Locale;

public class NestedStickerHeaderLayout extends LinearLayout implements NestedScrollingParent2 {
    public static final String TAG = "NestedStickerHeaderLayout";

    public NestedStickerHeaderLayout(Context context) {
        super(context);
    }

    public NestedStickerHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedStickerHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NestedStickerHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Lets this layout act as a nested-scrolling child of its own ancestors.
     */
    protected NestedScrollingChildHelper mChildHelper = new StickerNestedScrollingHelper(this, this);


    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }


    private int mHeaderViewHeight;
    private int mTopViewHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        LinearLayout topContainer = (LinearLayout) getChildAt(0);

        View topView = topContainer.getChildAt(1);

        if (topView == null) {
            return;
        }

        View headerView = getChildAt(0);
        ViewGroup.LayoutParams layoutParams = getChildAt(1).getLayoutParams();
        // The content (second child) gets the layout height minus the inner view height, and the
        // layout grows by the first child's height less that amount. For example, a layout of
        // 1000, a first child of 300 and an inner view of 200 give content of 800 and a measured
        // height of 1100.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight() - topView.getMeasuredHeight(), View.MeasureSpec.EXACTLY);

        getChildAt(1).measure(widthMeasureSpec, measureSpec);

        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + headerView.getMeasuredHeight() - topView.getMeasuredHeight());

    }

    static final Interpolator sQuinticInterpolator = new EaseOutQuintInterpolator();


    class FlingRunner implements Runnable {

        private boolean running = false;
        private boolean restartPending = false;
        private OverScroller scroller = new OverScroller(getContext(), sQuinticInterpolator);

        private void beginRun() {
            restartPending = false;
            running = true;
        }

        private void endRun() {
            running = false;

            if (restartPending) {
                schedule();
            }
        }

        /**
         * While run is executing, a new request only sets restartPending, and endRun reposts
         * afterwards, so the runnable is never queued twice. Otherwise any earlier post is removed
         * before posting for the next animation frame.
         */
        void schedule() {
            if (running) {
                // Already running, we'll do another update soon.
                restartPending = true;
            } else {
                removeCallbacks(this);
                ViewCompat.postOnAnimation(NestedStickerHeaderLayout.this, this);
            }
        }


        public void stop() {
            removeCallbacks(this);
            scroller.abortAnimation();
        }

        @Override
        public void run() {
            beginRun();
            // Only advances the scroller so its current velocity can be read; nothing is scrolled here.
            if (scroller.computeScrollOffset()) {
                schedule();
            }
            endRun();
        }

        public void fling(int velocityY) {

            // Starts at 0 with unbounded limits, so only velocity decay matters; the scroller
            // exists to supply getCurrVelocity later.
            scroller.fling(0, 0, 0, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            schedule();

        }
    }

    private FlingRunner mViewFlinger = new FlingRunner();


    private boolean parentFling;

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Only records the velocity; returning false leaves the child to fling itself.
        mViewFlinger.fling((int) velocityY);
        return false;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

        LinearLayout topContainer = (LinearLayout) getChildAt(0);
        View topView = topContainer.getChildAt(0);

        if (topView == null) {
            return;
        }


        // Ancestors see the delta first, and whatever they add to consumed[1] is left out of what
        // this layout may use.
        mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, null, type);

        // Forward (dy > 0) hides the top while the offset is below its height. Backward reveals it
        // only after the content itself can no longer scroll up.
        boolean hiddenTop = dy - consumed[1] > 0 && getScrollY() < topView.getMeasuredHeight();
        boolean showTop = dy - consumed[1] < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        final int unconsumed = dy - consumed[1];
        if (hiddenTop || showTop) {

            LogUtils.debug(TAG,
                    String.format(Locale.getDefault(), "onNestedPreScroll , hiddenTop : %b , showTop : %b", hiddenTop, showTop));

            // Reports the whole delta as used. For example, dy 30 with 10 taken by ancestors
            // scrolls this layout by 20 and sets consumed[1] to 30.
            consumed[1] = unconsumed + consumed[1];
            scrollBy(0, unconsumed);

        } else {

            // In the fling phase, once this layout cannot move, the tracked velocity is handed to
            // ancestors with the sign of the remaining delta. The tracker is then stopped, so this
            // happens once per fling.
            if (type == ViewCompat.TYPE_NON_TOUCH
                    && !mViewFlinger.scroller.isFinished()
                    && mViewFlinger.scroller.getCurrVelocity() != 0) {
                parentFling = mChildHelper.dispatchNestedPreFling(0, unconsumed > 0 ? mViewFlinger.scroller.getCurrVelocity() : -mViewFlinger.scroller.getCurrVelocity());
                mViewFlinger.scroller.forceFinished(true);
            }

        }

        // While an ancestor runs the fling, the child is told all of its delta was consumed,
        // leaving it nothing to scroll its own content with.
        if (type == ViewCompat.TYPE_NON_TOUCH && parentFling) {
            consumed[1] = unconsumed;
            LogUtils.debug(TAG, "parentFling " + unconsumed);
        }

    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

        LinearLayout topContainer = (LinearLayout) getChildAt(0);
        View topView = topContainer.getChildAt(0);

        if (topView == null) {
            return;
        }


        // Same hide and reveal tests as the pre-scroll, applied to what the child could not scroll
        // itself.
        boolean hiddenTop = dyUnconsumed > 0 && getScrollY() < topView.getMeasuredHeight();
        boolean showTop = dyUnconsumed < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);

        if (hiddenTop || showTop) {
            LogUtils.debug(TAG,
                    String.format(Locale.getDefault(), "onNestedScroll , hiddenTop : %b , showTop : %b", hiddenTop, showTop));
            scrollBy(0, dyUnconsumed);
        } else {
            if (dyUnconsumed != 0) {
                mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtils.debug(TAG, "onSizeChanged " + getChildAt(1).getMeasuredHeight());
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {

        LogUtils.debug(TAG, String.format("onStartNestedScroll , child : %s , target : %s ", child.getClass().getSimpleName(), target.getClass().getSimpleName()));

        LinearLayout topContainer = (LinearLayout) getChildAt(0);
        View topView = topContainer.getChildAt(0);

        if (topView == null) {
            return false;
        }

        // Only vertical scrolls are accepted. The same choice enables nested scrolling on this
        // layout's helper and on its parent before starting a nested scroll upward with the same
        // axes and type.
        boolean startNested = (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;

        mChildHelper.setNestedScrollingEnabled(startNested);
        ViewCompat.setNestedScrollingEnabled((View) getParent(), startNested);

        mChildHelper.startNestedScroll(axes, type);

        return startNested;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {

    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        LogUtils.debug(TAG, String.format("onStopNestedScroll , target : %s ", target.getClass().getSimpleName()));

        mChildHelper.stopNestedScroll(type);
        // parentFling must outlive touch-phase stops, so only the end of the non-touch phase
        // clears it.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            parentFling = false;
            LogUtils.debug(TAG, " stop parentFling");
        }

    }

    @Override
    public void scrollTo(int x, int y) {

        LinearLayout topContainer = (LinearLayout) getChildAt(0);
        View topView = topContainer.getChildAt(0);

        if (topView == null) {
            return;
        }

        // Clamps to the range 0 through the inner view's height; with a height of 200, 250 becomes
        // 200 and -5 becomes 0. scrollBy routes through here, so every nested-scroll movement is
        // bounded.
        if (y < 0) {
            y = 0;
        }
        if (y > topView.getMeasuredHeight()) {
            y = topView.getMeasuredHeight();
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    static final int MAX_SCROLL_DURATION = 2000;
}
