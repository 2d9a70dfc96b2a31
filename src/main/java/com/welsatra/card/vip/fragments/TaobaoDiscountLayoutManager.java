/*
 * Linear layout manager that reports no vertical scrolling, so the RecyclerView never scrolls
 * vertically on its own.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class TaobaoDiscountLayoutManager extends LinearLayoutManager {
    final TaobaoDiscountDetailsFragment fragment;

    TaobaoDiscountLayoutManager(TaobaoDiscountDetailsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
