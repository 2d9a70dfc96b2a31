/*
 * Vertical list layout manager that always reports it cannot scroll vertically, so its
 * RecyclerView does not scroll on its own.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class PddNonScrollLayoutManager extends LinearLayoutManager {

    final PddDetailsFragment fragment;

    PddNonScrollLayoutManager(PddDetailsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
