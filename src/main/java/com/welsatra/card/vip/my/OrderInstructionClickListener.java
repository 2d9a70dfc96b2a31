/*
 * Debounced click listener for the order-instruction view. Each accepted click goes to
 * MyOrderActivity.onViewClicked, which opens the order FAQ popup.
 */
package com.welsatra.card.vip.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderInstructionClickListener extends DebouncingOnClickListener {
    OrderInstructionClickListener(MyOrderActivity_ViewBinding binding, MyOrderActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    private final MyOrderActivity_ViewBinding binding;
    private final MyOrderActivity activity;

    @Override
    public void doClick(View clicked) {
        activity.onViewClicked(clicked);
    }
}
