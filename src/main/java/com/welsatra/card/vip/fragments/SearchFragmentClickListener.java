/*
 * Forwards each click that DebouncingOnClickListener lets through to the search fragment's
 * onViewClicked, passing the clicked view along unchanged.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchFragmentClickListener extends DebouncingOnClickListener {
  final MultiPlaformSeachFragment_ViewBinding binding;

  final MultiPlaformSeachFragment fragment;

  SearchFragmentClickListener(MultiPlaformSeachFragment_ViewBinding binding,
      MultiPlaformSeachFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
