/*
 * A linear layout manager whose canScrollVertically is always false, so a RecyclerView using it
 * does not scroll vertically by itself.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class NonScrollLinearLayoutManager extends LinearLayoutManager {
    final BaseGoodsDetailsFragment fragment;

    NonScrollLinearLayoutManager(BaseGoodsDetailsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
