package com.welsatra.card.vip.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose vertical scrolling can be switched off, so a nested web view takes
 * the drags.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollVertically = true;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setIsScrollVertically(boolean isScrollVertically) {
        this.isScrollVertically = isScrollVertically;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollVertically && super.canScrollVertically();
    }
}
