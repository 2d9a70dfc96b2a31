/*
 * Passes clicks on a search screen view to the fragment's onViewClicked. Its ButterKnife
 * debouncing base drops clicks that come in quick succession before doClick runs.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
    final MultiPlaformSeachFragment_ViewBinding binding;
    final MultiPlaformSeachFragment fragment;

    SearchClickListener(MultiPlaformSeachFragment_ViewBinding binding, MultiPlaformSeachFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
