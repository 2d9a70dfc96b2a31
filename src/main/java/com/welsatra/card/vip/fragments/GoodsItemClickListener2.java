/*
 * Opens the detail screen for a tapped goods entry in a HomeFirstSubFragment list and sets up
 * removal of that entry. A click resolves the host activity from the fragment's context and reads
 * the MultiPlatformGoods at the tapped position. It then starts MultiPlatformGoodsDetailActivity
 * with that item's id and context, plus a RemoveCallback. RemoveCallback shares this items list
 * and, when hidden, removes the entry and notifies the fragment's mCenterNavShopAdapter.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.activity.MultiPlatformGoodsDetailActivity;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.utils.ActivityUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

class GoodsItemClickListener2 implements MultiItemTypeAdapter.OnItemClickListener {
    final HomeFirstSubFragment fragment;
    final List items;

    GoodsItemClickListener2(HomeFirstSubFragment fragment, List list) {
        this.fragment = fragment;
        items = list;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // If no activity can be resolved from the context, the click does nothing.
        FragmentActivity activity = (FragmentActivity) ActivityUtils.getActivity(fragment.context);
        if (activity != null) {
            MultiPlatformGoods goods = (MultiPlatformGoods)items.get(position);
            // RemoveCallback captures the item at this position now, then finds it again with
            // indexOf when hidden, so earlier removals that shift the list do not make it drop the
            // wrong entry.
            MultiPlatformGoodsDetailActivity.toMultiPlatformGoodsDetailActivity(activity, goods.getGoodsId(), goods.getContext(), new RemoveCallback(this, position));
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
