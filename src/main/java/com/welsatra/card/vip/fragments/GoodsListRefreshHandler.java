/*
 * Handler running on the given looper that starts the goods list's refresh once its refresh layout
 * is idle. Otherwise it posts message 1 again through the fragment's mHandler after 500 ms;
 * msg.what is never read.
 */
package com.welsatra.card.vip.fragments;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

class GoodsListRefreshHandler extends Handler {

    final GoodsListFragment fragment;

    GoodsListRefreshHandler(GoodsListFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        RefreshLayout refreshLayout = fragment.mRefreshLayout;
        // A null layout also reschedules, so polling keeps going until the layout exists.
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.None) {
            fragment.startClickOnRefresh();
        } else {
            fragment.mHandler.sendEmptyMessageDelayed(1, 500);
        }
    }
}
