/*
 * Nested scrolling helper for a NestedStickerHeaderLayout that changes only how a pre-fling is
 * dispatched.
 */
package com.welsatra.card.vip.widget;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewParentCompat;

class StickerNestedScrollingHelper extends NestedScrollingChildHelper {

    final NestedStickerHeaderLayout layout;

    StickerNestedScrollingHelper(NestedStickerHeaderLayout layout, View view) {
        super(view);
        this.layout = layout;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // Sends the pre-fling to the layout's own parent with the layout as target; it returns
        // false, meaning not consumed, when nested scrolling is off or the layout has no parent.
        if (isNestedScrollingEnabled()) {
            ViewParent parent = layout.getParent();
            if (parent != null) {
                return ViewParentCompat.onNestedPreFling(parent, layout, velocityX, velocityY);
            }
        }
        return false;
    }
}
