/*
 * Recycler adapter whose item count comes from listData, a list held apart from the one handed to
 * CenterNavShopAdapter.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;

import com.welsatra.card.vip.adapter.CenterNavShopAdapter;

import java.util.List;

class NavShopListAdapter extends CenterNavShopAdapter {
    final HomeFirstSubFragment fragment;
    final List listData;

    NavShopListAdapter(HomeFirstSubFragment fragment, Context context, int i, List list, List listData) {
        super(context, i, list);
        this.fragment = fragment;
        this.listData = listData;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
