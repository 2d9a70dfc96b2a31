/*
 * Applies a tap on a platform label: the tapped position becomes the activity's CURRENT_TYPE, and
 * changeType swaps in that platform's pages.
 */
package com.welsatra.card.vip.my;

import android.content.Context;

import com.welsatra.card.vip.adapter.MyOrderTypeAdapter;

class OrderTypeSelectListener implements MyOrderTypeAdapter.OnItemClickListener {
    OrderTypeSelectListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    private final MyOrderActivity activity;

    @Override
    public void onItemClick(Context context, int position) {
        // Tapping the current label again returns early, which skips the page rebuild and the
        // analytics event.
        if (activity.CURRENT_TYPE == position) {
            return;
        }
        activity.CURRENT_TYPE = position;
        activity.changeType();
    }
}
