/*
 * Debounced click listener for the search page's views: each click the base class lets through
 * goes to the fragment's onViewClicked with the clicked view.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchViewClickListener extends DebouncingOnClickListener {

    final MultiPlaformSeachFragment_ViewBinding binding;
    final MultiPlaformSeachFragment fragment;

    SearchViewClickListener(MultiPlaformSeachFragment_ViewBinding binding, MultiPlaformSeachFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onViewClicked(v);
    }
}
