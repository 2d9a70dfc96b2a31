/*
 * Opens the goods detail screen for a tapped PDD list row and logs a detail-page event with the
 * fragment's mId; long presses return false and are not consumed.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.activity.NewBaseGoodsDetailsActivity;
import com.welsatra.card.vip.bean.PDDBean;
import com.ralradex.analytics.events.PageEvents;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

class PddGoodsItemListener implements MultiItemTypeAdapter.OnItemClickListener {

    final PddDetailsFragment fragment;
    final List list;

    PddGoodsItemListener(PddDetailsFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // list must hold PDDBean.PddChildBean items in the adapter's order, because position
        // indexes it directly; a list out of step with the adapter gives the wrong item or an
        // IndexOutOfBoundsException.
        NewBaseGoodsDetailsActivity.toNewBaseGoodsDetailsActivity(fragment.getActivity(), ((PDDBean.PddChildBean) list.get(position)).getGoods_id(), "pdd");
        PageEvents.GoodsDetailEvents.clickComeBack(fragment.mId, "pdd");
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
