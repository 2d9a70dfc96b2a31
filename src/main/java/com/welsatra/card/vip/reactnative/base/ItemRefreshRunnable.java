/*
 * Frame callback that clears the item's layoutPending flag and then forces an immediate measure
 * and layout of the item's layoutTarget at its current size and position.
 */
package com.welsatra.card.vip.reactnative.base;

import android.view.View;

import com.facebook.react.modules.core.ChoreographerCompat;
import com.ralradex.base.common.runtime.LogUtils;

class ItemRefreshRunnable extends ChoreographerCompat.FrameCallback {
    final MultiRefreshListItemView item;

    ItemRefreshRunnable(MultiRefreshListItemView item) {
        this.item = item;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        item.layoutPending = false;
        LogUtils.d("zbm", ItemRefreshRunnable.class.getName() + "----强制刷新:" + item.layoutTarget.getWidth() + " " + item.layoutTarget.getHeight());
        // EXACTLY specs built from the current width and height keep the size unchanged, e.g. a
        // 1080 by 300 view is re-measured as exactly 1080 by 300, and layout reuses its current
        // edges.
        item.layoutTarget.measure(View.MeasureSpec.makeMeasureSpec(item.layoutTarget.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(item.layoutTarget.getHeight(), View.MeasureSpec.EXACTLY));
        item.layoutTarget.layout(item.layoutTarget.getLeft(), item.layoutTarget.getTop(), item.layoutTarget.getRight(), item.layoutTarget.getBottom());
    }
}
