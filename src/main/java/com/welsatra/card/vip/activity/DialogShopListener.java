/*
 * Fills the inflated exit-dialog view for ZeroBuyInAggregateActivity: it first builds the goods
 * list from the given shops, then wires the dialog's three buttons.
 */
package com.welsatra.card.vip.activity;

import android.view.View;

import com.welsatra.card.vip.utils.ExcitationDialogHelper;

import java.util.List;

class DialogShopListener implements ExcitationDialogHelper.ViewClickCallback {
    final ZeroBuyInAggregateActivity activity;
    final List shopList;

    DialogShopListener(ZeroBuyInAggregateActivity activity, List shopList) {
        this.activity = activity;
        this.shopList = shopList;
    }

    @Override
    public void onClick(View rootView) {
        // Both calls act only on views found inside rootView.
        activity.initRecyclerView(rootView, shopList);
        activity.initDialogListener(rootView);
    }
}
