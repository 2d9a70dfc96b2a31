package com.welsatra.card.vip.widget.pulltozoomview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A ScrollView with a header on top: pulling down at the top stretches the zoom view behind the
 * header, and scrolling moves the header at a slower pace than the content (parallax).
 */
public class PullToZoomScrollViewEx extends LinearLayout implements PullToZoomBase<ScrollView> {

    static final String TAG = "PullToZoomScrollViewEx";
    private static final float FRICTION = 2.0f;

    final InternalScrollView pullRootView;
    final FrameLayout headerContainer;
    private final LinearLayout rootContainer;
    private View headerView;
    private View zoomView;
    int headerHeight;
    private boolean zooming;
    private boolean zoomEnabled = true;
    private float lastMotionY;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullRootView = new InternalScrollView(context);
        pullRootView.setOnScrollChangedListener(new ScrollChangeListener(this));
        rootContainer = new LinearLayout(context);
        rootContainer.setOrientation(VERTICAL);
        headerContainer = new FrameLayout(context);
        rootContainer.addView(headerContainer);
        pullRootView.addView(rootContainer);
        addView(pullRootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerHeight == 0 && headerContainer.getHeight() > 0) {
            headerHeight = headerContainer.getHeight();
        }
    }

    @Override
    public boolean isReadyForPullEnd() {
        return true;
    }

    @Override
    public boolean isReadyForPullStart() {
        return pullRootView.getScrollY() == 0;
    }

    @Override
    public boolean isZooming() {
        return zooming;
    }

    @Override
    public boolean isHeaderHidden() {
        return pullRootView.getScrollY() >= headerHeight;
    }

    @Override
    public void initAttributes(TypedArray typedArray) {
    }

    @Override
    public View getHeaderView() {
        return headerView;
    }

    @Override
    public ScrollView getPullRootView() {
        return pullRootView;
    }

    @Override
    public View getZoomView() {
        return zoomView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!zoomEnabled || zoomView == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastMotionY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return isReadyForPullStart() && event.getY() > lastMotionY;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled || zoomView == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int pull = Math.round(Math.max(0, event.getY() - lastMotionY) / FRICTION);
                zooming = pull > 0;
                setHeaderHeight(headerHeight + pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zooming = false;
                setHeaderHeight(headerHeight);
                return true;
            default:
                return true;
        }
    }

    private void setHeaderHeight(int height) {
        if (headerHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        params.height = height;
        headerContainer.setLayoutParams(params);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    static class InternalScrollView extends ScrollView {
        private OnScrollChangedListener listener;

        InternalScrollView(Context context) {
            super(context);
        }

        void setOnScrollChangedListener(OnScrollChangedListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (listener != null) {
                listener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }
}
