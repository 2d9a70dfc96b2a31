/*
 * Frame callback posted by RNTabLayout.requestLayout that clears the layout's layoutPending flag,
 * then re-measures and lays out the given view at its last measured size and current position.
 */
package com.welsatra.card.vip.reactnative.base;

import android.view.View;

import com.facebook.react.modules.core.ChoreographerCompat;
import com.ralradex.base.common.runtime.LogUtils;

class TabLayoutRefresher extends ChoreographerCompat.FrameCallback {
    final RNTabLayout tabLayout;
    final View view;

    TabLayoutRefresher(RNTabLayout tabLayout, View view) {
        this.tabLayout = tabLayout;
        this.view = view;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        tabLayout.layoutPending = false;
        LogUtils.d("zbm", "TabLayout强制刷新:" + view.getMeasuredWidth() + " " + view.getMeasuredHeight());
        // EXACTLY specs from the last measured width and height keep the view's own size while its
        // measure and layout run again.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
