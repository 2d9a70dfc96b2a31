/*
 * Passes clicks to the search fragment's onViewClicked through ButterKnife's debouncing listener,
 * which ignores repeated clicks in quick succession. It also keeps the binding it was made by.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchDebouncedClickListener extends DebouncingOnClickListener {
    final MultiPlaformSeachFragment_ViewBinding binding;
    final MultiPlaformSeachFragment fragment;

    SearchDebouncedClickListener(MultiPlaformSeachFragment_ViewBinding binding, MultiPlaformSeachFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
