package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralradex.base.common.runtime.LogUtils;

import shared.nullness.annotations.NonNull2;

public class RNCoordinatorLayout extends CoordinatorLayout {
    public RNCoordinatorLayout(@NonNull @NonNull2 Context context) {
        super(context);
    }

    public RNCoordinatorLayout(@NonNull @NonNull2 Context context, @Nullable @shared.nullness.annotations.Nullable2 AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When the coordinator intercepts a gesture, this view and the event are also passed to i.a.
     * Events that are not intercepted pass through unchanged.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = super.onInterceptTouchEvent(ev);
        LogUtils.info("qxr","RNCoordinatorLayout---onInterceptTouchEvent:" + ret );
        if(ret) {
            com.facebook.react.uimanager.events.i.a(this, ev);
        }
        return ret;
    }
}
