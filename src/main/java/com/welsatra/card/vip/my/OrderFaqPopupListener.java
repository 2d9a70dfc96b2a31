/*
 * Fills the FAQ bottom popup once its content is inflated. It finds the rv_main RecyclerView and
 * gives it a vertical LinearLayoutManager and an OrderFaqAdapter over the activity's getFAQList
 * entries.
 */
package com.welsatra.card.vip.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.adapter.OrderFaqAdapter;
import com.welsatra.card.vip.widget.popup.BottomPopup;
import com.mmecc.domi.R;

class OrderFaqPopupListener implements BottomPopup.Callbacks.PopupInflateCallback {
    OrderFaqPopupListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    private final MyOrderActivity activity;

    @Override
    public void onContentReady(View popup) {
        // rv_main is resolved from com.mmecc.domi.R, which this file imports instead of the app's
        // R.
        RecyclerView rv = (RecyclerView) popup.findViewById(R.id.rv_main);
        rv.setHasFixedSize(true);
        OrderFaqAdapter renewVipAdapter = new OrderFaqAdapter(activity.getFAQList(activity));
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(renewVipAdapter);
    }
}
