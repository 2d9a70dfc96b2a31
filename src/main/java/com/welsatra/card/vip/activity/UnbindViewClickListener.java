/*
 * Routes debounced clicks from a bound view to UnbindActivity.onViewClicked, where the view id
 * decides between closing and unbinding.
 */
package com.welsatra.card.vip.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnbindViewClickListener extends DebouncingOnClickListener {
    final UnbindActivity_ViewBinding binding;
    final UnbindActivity activity;

    UnbindViewClickListener(UnbindActivity_ViewBinding binding, UnbindActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
