/*
 * ButterKnife debounced click handler that forwards the clicked view unchanged to
 * HomeFragment.onClick; the base class filters out rapid repeat clicks before it calls doClick.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeBindingClickTwo extends DebouncingOnClickListener{
    final HomeFragment_ViewBinding binding;

    final HomeFragment homeFragment;

    HomeBindingClickTwo(HomeFragment_ViewBinding binding, HomeFragment homeFragment) {
        this.binding = binding;
        this.homeFragment = homeFragment;
    }

    @Override
    public void doClick(View view) {
        homeFragment.onClick(view);
    }
}
