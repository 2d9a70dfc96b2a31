/*
 * A Choreographer frame callback that makes a MultiRefreshListView measure and lay itself out
 * again on the next frame.
 */
package com.welsatra.card.vip.reactnative.base;

import android.view.View;

import com.facebook.react.modules.core.ChoreographerCompat;
import com.ralradex.base.common.runtime.LogUtils;

class ForceRefreshFrameCallback extends ChoreographerCompat.FrameCallback {
    final MultiRefreshListView listView;

    ForceRefreshFrameCallback(MultiRefreshListView listView) {
        this.listView=listView;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        //强制刷新FrameLayout
        LogUtils.d("zbm","MultiRefreshListView强制刷新");
        // Measuring with EXACTLY at the current width and height and laying out at the existing
        // edges keeps the view's own size and position, so the pass only re-measures and places
        // its children.
        listView.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(listView.getHeight(), View.MeasureSpec.EXACTLY));
        listView.layout(listView.getLeft(), listView.getTop(), listView.getRight(), listView.getBottom());
    }
}
