package com.welsatra.card.vip.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.facebook.react.views.view.ReactViewGroup;

/**
 * RN container for a list that scrolls across its parent's direction (horizontal inside a
 * vertical page when horizontal is true). While its child can still scroll that way, a drag in
 * that direction is kept from the parent.
 */
public class NestedScrollableHost extends ReactViewGroup {

    private final boolean horizontal;
    private final int touchSlop;
    private float initialX;
    private float initialY;

    public NestedScrollableHost(Context context, boolean horizontal) {
        super(context);
        this.horizontal = horizontal;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private boolean childCanScroll(float delta) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            return false;
        }
        int direction = -(int) Math.signum(delta);
        return horizontal ? child.canScrollHorizontally(direction) : child.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        handleInterceptTouchEvent(e);
        return super.onInterceptTouchEvent(e);
    }

    private void handleInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = e.getX();
            initialY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - initialX;
            float dy = e.getY() - initialY;
            float along = horizontal ? dx : dy;
            float across = horizontal ? dy : dx;
            if (Math.abs(along) > touchSlop || Math.abs(across) > touchSlop) {
                // A drag mostly along this host's direction stays here while the child can follow it.
                boolean mine = Math.abs(along) > Math.abs(across) && childCanScroll(along);
                getParent().requestDisallowInterceptTouchEvent(mine);
            }
        }
    }
}
