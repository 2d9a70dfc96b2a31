/*
 * LinearLayoutManager, vertical by default from the one-argument constructor, that reports it
 * cannot scroll vertically, so the RecyclerView using it never scrolls its items vertically
 * itself.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class NonScrollingLinearLayoutManager extends LinearLayoutManager {

    final TaobaoDetailsFragment taobaoFragment;

    NonScrollingLinearLayoutManager(TaobaoDetailsFragment taobaoFragment, Context context) {
        super(context);
        this.taobaoFragment = taobaoFragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
