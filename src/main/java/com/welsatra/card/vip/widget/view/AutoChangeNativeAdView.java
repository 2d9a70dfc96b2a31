/*
 * Provides a white frame layout that counts how long it has been visible on screen and allows an
 * ad refresh only after enough of that time has built up. Window visibility changes drive the
 * timing: becoming visible schedules a delayed message for the remaining interval, and becoming
 * hidden adds the elapsed time to activeTime and cancels pending messages. Messages go to an
 * AutoChangeNativeAdCallback bound to this view. refresh() succeeds only when enough active time
 * exists, the view is off screen and the refresh count is under its limit; success resets
 * activeTime.
 */
package com.welsatra.card.vip.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralradex.base.common.runtime.LogUtils;

public class AutoChangeNativeAdView extends FrameLayout {

    private static final String TAG = "AutoChangeNativeAdView";
    private static final int MSG_REFRESH = 1;
    private static final int MSG_PAUSE = 2;
    private static final int MAX_INTERVAL = 1000;
    /**
     * Milliseconds of on-screen time needed before a refresh; each instance copies it into
     * refreshInterval when created.
     */
    private static int DEFAULT_REFRESH_INTERVAL = MAX_INTERVAL;
    /**
     * With this default, refresh() can succeed only once per view.
     */
    private static final int DEFAULT_MAX_REFRESH_COUNT = 1;

    /**
     * Bound to the main looper, so delayed messages are handled on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper(), new AutoChangeNativeAdCallback(this));

    String adId;
    String adType;
    long refreshInterval = DEFAULT_REFRESH_INTERVAL; 
    /**
     * Milliseconds of on-screen time so far; pauseRefresh adds to it and a successful refresh
     * resets it to 0.
     */
    long activeTime = 0; 
    /**
     * Wall-clock time of the last posted message; 0 means no timing period is open.
     */
    private long startTime;
    private boolean windowVisible;
    private boolean adLoaded = false;
    private boolean hasAdData = false;
    private boolean hasBind = false;
    final Rect visibleRect = new Rect();

    private int maxRefreshCount = DEFAULT_MAX_REFRESH_COUNT;
    private int refreshCount = 0;

    public AutoChangeNativeAdView(Context context) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
    }

    public AutoChangeNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFFFFF);
    }

    public AutoChangeNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFFFFFFF);
    }

    public AutoChangeNativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setBackgroundColor(0xFFFFFFFF);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending messages so none is delivered to a view that has left the window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            // isShowingOnScreen reads this flag, so it must be set before scheduleRefresh runs.
            windowVisible = true;
            scheduleRefresh();
        } else {
            windowVisible = false;
            pauseRefresh();
        }
    }

    public void setHasBind(boolean hasBind) {
        this.hasBind = hasBind;
    }

    final boolean isShowingOnScreen() {
        // Cleared first so bounds from an earlier check cannot carry over; getGlobalVisibleRect
        // returns false when the view is fully clipped.
        visibleRect.set(0, 0, 0, 0);
        return getVisibility() == VISIBLE && windowVisible && getGlobalVisibleRect(visibleRect);
    }

    private void pauseRefresh() {
        // Adds the time elapsed since the last schedule to activeTime and clears startTime so
        // the next schedule posts a new message.
        if (startTime > 0) {
            activeTime += System.currentTimeMillis() - startTime;
            startTime = 0;
        }

        LogUtils.log(TAG, Integer.toHexString(hashCode()) + " pause mActivedTime " + activeTime);
        handler.removeCallbacksAndMessages(null);
    }

    private void scheduleRefresh() {
        if (!adLoaded || isReadyToRefresh()) {
            return;
        }
        if (!isShowingOnScreen()) {
            return;
        }

        long curTime = System.currentTimeMillis();
        // A timing period still open and shorter than the interval means a message is already
        // pending, so no second one is posted.
        if (startTime > 0 && curTime - startTime < refreshInterval) { 
            return;
        }

        // Only the time not yet built up is waited for, e.g. interval 1000 and activeTime 400 post
        // the message 600 ms later.
        long remainTime = refreshInterval - activeTime; 
        LogUtils.log(TAG, Integer.toHexString(hashCode()) + " sendMsg remainTime " + remainTime);
        startTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(MSG_REFRESH, remainTime);
    }

    public boolean getHasBind() {
        return hasBind;
    }

    public boolean isReadyToRefresh() {
        return (hasAdData && adLoaded && activeTime >= refreshInterval);
    }

    /**
     * Runs the same three checks as refresh() in the same order, but changes no state.
     */
    public boolean isRefreshable() {
        if (refreshCount >= maxRefreshCount) {
            return false;
        }

        if (!isReadyToRefresh()) {
            return false;
        }

        if (isShowingOnScreen()) {
            return false;
        }
        return true;
    }

    public boolean refresh(String adId, String adType) {
        if (refreshCount >= maxRefreshCount) {
            return false;
        }

        if (!isReadyToRefresh()) {
            return false;
        }

        // A refresh is allowed only while the view is hidden, clipped away or its window is not
        // visible.
        if (isShowingOnScreen()) {
            return false;
        }
        refreshCount++;
        
        // Resetting means the next refresh needs another full interval of on-screen time.
        activeTime = 0;
        LogUtils.log(TAG, Integer.toHexString(hashCode()) + " refresh ");
        return true;
    }
}
