/*
 * Linear layout manager that never scrolls vertically, so the list using it leaves vertical drags
 * to its parent.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 禁止纵向滑动,交给父布局处理
 *
 * @see LinearLayoutManager
 */
class NonScrollingLayoutManager extends LinearLayoutManager {

    final TaobaoSpikeDetailsFragment fragment;

    NonScrollingLayoutManager(TaobaoSpikeDetailsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
