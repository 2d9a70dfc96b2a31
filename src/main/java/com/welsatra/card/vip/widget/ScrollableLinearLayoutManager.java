/*
 * Linear layout manager whose vertical scrolling is fixed at construction by enabled. It keeps the
 * OverlayView.OverlayBuilder it was given as owner.
 */
package com.welsatra.card.vip.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class ScrollableLinearLayoutManager extends LinearLayoutManager {

    final OverlayView.OverlayBuilder owner;
    final boolean scrollEnabled;

    ScrollableLinearLayoutManager(OverlayView.OverlayBuilder overlayBuilder, Context context, boolean enabled) {
        super(context);
        owner = overlayBuilder;
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled;
    }
}
