/*
 * Grid layout manager that passes maxRow as the span count. It allows vertical scrolling only when
 * enabled was true at construction, and keeps the OverlayView.OverlayBuilder it was given.
 */
package com.welsatra.card.vip.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class ScrollableGridLayoutManager extends GridLayoutManager {

    final OverlayView.OverlayBuilder owner;
    final boolean scrollEnabled;

    ScrollableGridLayoutManager(OverlayView.OverlayBuilder overlayBuilder, Context context, int maxRow, boolean enabled) {
        super(
                context,
                maxRow);
        owner = overlayBuilder;
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled;
    }
}
