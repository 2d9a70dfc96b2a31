package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralradex.base.common.runtime.LogUtils;

import org.jetbrains.annotations.NotNull;

public class RNCoordinatorLayout extends CoordinatorLayout {
    public RNCoordinatorLayout(@NonNull @NotNull Context context) {
        super(context);
    }

    public RNCoordinatorLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When the coordinator intercepts a gesture, this view and the event are also passed to
     * NativeGestureUtil.notifyNativeGestureStarted.
     * Events that are not intercepted pass through unchanged.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = super.onInterceptTouchEvent(ev);
        LogUtils.info("qxr","RNCoordinatorLayout---onInterceptTouchEvent:" + ret );
        if(ret) {
            com.facebook.react.uimanager.events.NativeGestureUtil.notifyNativeGestureStarted(this, ev);
        }
        return ret;
    }
}
