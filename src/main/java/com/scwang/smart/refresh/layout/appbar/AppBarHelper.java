/*
 * Hooks the AppBarLayouts of a CoordinatorLayout up to a CoordinatorLayoutListener through
 * AppBarOffsetListener.
 */
package com.scwang.smart.refresh.layout.appbar;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

public class AppBarHelper {

    /**
     * 挂载监听
     */
    public static void attachOffsetListener(View appbar, RefreshKernel layout, CoordinatorLayoutListener callback) {
        // Any Throwable is printed and swallowed, so a failure leaves the refresh layout without
        // app bar updates.
        try {
            if (appbar instanceof CoordinatorLayout) {
                // Nested scrolling on the refresh layout is turned off only when a
                // CoordinatorLayout is passed; only its direct children are searched, last to
                // first, and each call adds a new listener to every AppBarLayout found.
                layout.getRefreshLayout().setEnableNestedScroll(false);
                ViewGroup coordinator = (ViewGroup) appbar;
                for (int i = coordinator.getChildCount() - 1; i >= 0; i--) {
                    View child = coordinator.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarOffsetListener(callback));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
