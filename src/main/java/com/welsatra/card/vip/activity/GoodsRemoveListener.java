package com.welsatra.card.vip.activity;

import com.welsatra.card.vip.adapter.GoodsListAdapter;

/**
 * position is the index captured when the goods row was clicked.
 */
class GoodsRemoveListener implements GoodsListAdapter.ViewStateListener {
    final ShopItemClickListener shopListener;
    final int position;
    private final Object item;

    GoodsRemoveListener(ShopItemClickListener shopListener, int position) {
        this.shopListener = shopListener;
        this.position = position;
        this.item = shopListener.goodsList.get(position);
    }

    @Override
    public void onShow() {
        if (shopListener.activity.dialogUtils != null) {
            shopListener.activity.dialogUtils.dismissDialog(); // 点去详情，弹框对应dismiss
        }
    }

    @Override
    public void onHide() {
        // Removing from the list the adapter shows, at the item's current index, then notifying,
        // is what takes the row off screen.
        int index = shopListener.goodsList.indexOf(item);
        if (index < 0) {
            return;
        }
        shopListener.goodsList.remove(index);
        shopListener.adapter.notifyItemRemoved(index);
    }
}
