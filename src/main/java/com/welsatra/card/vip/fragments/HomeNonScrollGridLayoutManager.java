/*
 * Grid layout manager that always reports it cannot scroll vertically, so its RecyclerView will
 * not scroll vertically by itself; the span count passes unchanged to GridLayoutManager.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class HomeNonScrollGridLayoutManager extends GridLayoutManager {

    final HomeFirstSubFragment fragment;

    HomeNonScrollGridLayoutManager(HomeFirstSubFragment fragment, Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
