/*
 * Opens the goods detail page for a tapped row in the exit dialog's list. The listener holds the
 * same list and adapter the dialog shows, and it gives the detail page a GoodsRemoveListener that
 * can take that row back out of the list.
 */
package com.welsatra.card.vip.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.welsatra.card.vip.adapter.ZeroShopPageAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.utils.ActivityUtils;

import java.util.List;

class ShopItemClickListener implements ZeroShopPageAdapter.OnZeroShopItemClickListener {
    final ZeroBuyInAggregateActivity activity;
    final List goodsList;
    final ZeroShopPageAdapter adapter;

    ShopItemClickListener(ZeroBuyInAggregateActivity activity, List goodsList, ZeroShopPageAdapter adapter) {
        this.activity = activity;
        this.goodsList = goodsList;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(Context context, int position) {
        // The list is raw, so each element is cast; an element that is not a MultiPlatformGoods
        // throws ClassCastException.
        MultiPlatformGoods goods = (MultiPlatformGoods) goodsList.get(position);
        FragmentActivity activity = ActivityUtils.getFragmentActivity(context);
        // If the context is not backed by a FragmentActivity, the tap is ignored.
        if (null != activity) {
            MultiPlatformGoodsDetailActivity
                    .toMultiPlatformGoodsDetailActivity(activity,
                            goods.getGoodsId(),
                            goods.getContext(),
                            new GoodsRemoveListener(this, position));
        }
    }
}
