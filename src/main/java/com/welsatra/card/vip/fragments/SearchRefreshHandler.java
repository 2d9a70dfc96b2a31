/*
 * Handler on the given looper that polls the search fragment's refresh layout until it can start a
 * refresh. Any message triggers the check, because msg.what is ignored.
 */
package com.welsatra.card.vip.fragments;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Starts the refresh once the refresh layout is idle, otherwise checks again after 500 ms.
 */
class SearchRefreshHandler extends Handler {
    final MultiPlaformSeachFragment fragment;

    SearchRefreshHandler(MultiPlaformSeachFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // When refreshLayout is null nothing is reposted, so polling stops for good, unlike in
        // GoodsListRefreshHandler.
        if (fragment.refreshLayout != null) {
            if (fragment.refreshLayout.getState() == RefreshState.None) {
                fragment.startClickOnRefresh();
            } else {
                // The retry goes through the fragment's mHandler with what set to 1, not directly
                // through this instance.
                fragment.mHandler.sendEmptyMessageDelayed(1, 500);
            }
        }
    }
}
