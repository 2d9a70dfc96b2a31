/*
 * Runnable that walks up from the adapter's RecyclerView until it reaches an RNSmartRefreshLayout
 * and stores it in adapter.srl.
 */
package com.welsatra.card.vip.reactnative.base;

import android.view.View;

class SmartRefreshFinder implements Runnable {
    final MultiNormalListAdapter adapter;

    SmartRefreshFinder(MultiNormalListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        View targetView = null;
        // The loop stops only at such a layout, so one must be an ancestor when this runs.
        for (targetView = (View)adapter.getRecyclerView().getParent() ; !(targetView instanceof RNSmartRefreshLayout) ; targetView = (View) targetView.getParent()) ;
        adapter.srl = (RNSmartRefreshLayout) targetView;
    }
}
