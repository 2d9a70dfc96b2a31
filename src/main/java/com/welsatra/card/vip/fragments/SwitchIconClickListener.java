/*
 * Handles taps on one page of an icon grid. It reads the tapped item from the page's sublist,
 * records a home banner click using the matching entry in the full list, then asks the home
 * fragment to switch to that item.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.bean.SetBean;
import com.welsatra.card.vip.manager.UserManager;
import com.ralradex.analytics.events.CommonEvents;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

class SwitchIconClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final HomeFirstSubFragment homeFragment;
    final List items;
    final List allItems;
    /**
     * Index in allItems of this page's first item; adding the page position maps back to the full
     * list, e.g. offset 15 and position 2 give entry 17.
     */
    final int offset;

    SwitchIconClickListener(HomeFirstSubFragment fragment, List items, List allItems, int offset) {
        this.homeFragment = fragment;
        this.items = items;
        this.allItems = allItems;
        this.offset = offset;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        SetBean.Item item = (SetBean.Item) this.items.get(position);
        CommonEvents.HomeEvents.trackHomeBannerClick(
                ((SetBean.Item) this.allItems.get(this.offset + position)).getContext(),
                UserManager.getInstance().getToken());
        this.homeFragment.switchIconType(item);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long presses are not consumed.
        return false;
    }
}
