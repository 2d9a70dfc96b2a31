/*
 * Reacts to a tap on a center activity list item. It logs a click event for that banner with the
 * current user token, then hands the same list and position to the fragment's linkJump.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.adapter.CenterActivityListAdapter;
import com.welsatra.card.vip.bean.BannerBean;
import com.welsatra.card.vip.manager.UserManager;
import com.ralradex.analytics.events.CommonEvents;

import java.util.List;

class CenterActivityClickListener implements CenterActivityListAdapter.OnItemClickListener {
    final HomeFirstSubFragment fragment;
    final List banners;
    CenterActivityClickListener(HomeFirstSubFragment fragment, List list) {
        this.fragment = fragment;
        this.banners = list;
    }
    @Override
    public void onItemClick(int position) {
        // position must be a valid index into banners, and the cast expects every element to be a
        // BannerBean.
        CommonEvents.HomeEvents.trackTodayMustBuyClick(((BannerBean) banners.get(position)).getContext(), UserManager.getInstance().getToken());
        fragment.linkJump(banners, position);
    }
}
