package com.welsatra.card.vip.activity;

import com.welsatra.card.vip.adapter.GoodsListAdapter;

/**
 * position is the index captured when the goods row was clicked.
 */
class GoodsRemoveListener implements GoodsListAdapter.ViewStateListener {
    final ShopItemClickListener shopListener;
    final int position;

    GoodsRemoveListener(ShopItemClickListener shopListener, int position) {
        this.shopListener = shopListener;
        this.position = position;
    }

    @Override
    public void onShow() {
        if (shopListener.activity.dialogUtils != null) {
            shopListener.activity.dialogUtils.dismissDialog(); // 点去详情，弹框对应dismiss
        }
    }

    @Override
    public void onHide() {
        // Removing from the list the adapter shows, then notifying, is what takes the row off
        // screen.
        shopListener.goodsList.remove(position);
        shopListener.adapter.notifyItemRemoved(position);
    }
}
