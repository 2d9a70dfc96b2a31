package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.adapter.GoodsListAdapter;

/**
 * Removes a goods entry when the detail page reports it hidden.
 */
class RemoveCallback implements GoodsListAdapter.ViewStateListener {
    final GoodsItemClickListener2 goodsItemClickListener2;
    final int position;
    private final Object item;

    RemoveCallback(GoodsItemClickListener2 listener, int position) {
        goodsItemClickListener2 = listener;
        this.position = position;
        this.item = listener.items.get(position);
    }

    @Override
    public void onHide() {
        // The item is removed from the list before the adapter is notified, using the item's
        // current index in the list.
        int index = goodsItemClickListener2.items.indexOf(item);
        if (index < 0) {
            return;
        }
        goodsItemClickListener2.items.remove(index);
        goodsItemClickListener2.fragment.mCenterNavShopAdapter.notifyItemRemoved(index);
    }

    @Override
    public void onShow() {
    }
}
