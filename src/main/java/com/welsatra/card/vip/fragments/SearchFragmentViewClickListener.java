/*
 * Passes each click that survives DebouncingOnClickListener's debounce to the search fragment's
 * onViewClicked, handing over the same view that was clicked.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchFragmentViewClickListener extends DebouncingOnClickListener {
  final MultiPlaformSeachFragment_ViewBinding binding;

  final MultiPlaformSeachFragment fragment;

  SearchFragmentViewClickListener(MultiPlaformSeachFragment_ViewBinding binding,
      MultiPlaformSeachFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
