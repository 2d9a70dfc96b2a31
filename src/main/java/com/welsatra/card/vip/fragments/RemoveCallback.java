package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.adapter.GoodsListAdapter;

/**
 * Removes a goods entry when the detail page reports it hidden.
 */
class RemoveCallback implements GoodsListAdapter.ViewStateListener {
    final GoodsItemClickListener2 goodsItemClickListener2;
    final int position;

    RemoveCallback(GoodsItemClickListener2 listener, int position) {
        goodsItemClickListener2 = listener;
        this.position = position;
    }

    @Override
    public void onHide() {
        // The item is removed from the list before the adapter is notified, using the same index
        // captured at click time.
        goodsItemClickListener2.items.remove(position);
        goodsItemClickListener2.fragment.mCenterNavShopAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onShow() {
    }
}
