/*
 * Logs a feed click for the tapped banner, keyed by its context and the current user token. It
 * then lets the fragment's linkJump act on the same list and position.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.adapter.CenterActivityListAdapter;
import com.welsatra.card.vip.bean.BannerBean;
import com.welsatra.card.vip.manager.UserManager;
import com.ralradex.analytics.events.CommonEvents;

import java.util.List;

class CenterActivityTrackedClickListener implements CenterActivityListAdapter.OnItemClickListener {
    final HomeFirstSubFragment fragment;
    final List banners;
    CenterActivityTrackedClickListener(HomeFirstSubFragment fragment, List list) {
        this.fragment = fragment;
        this.banners = list;
    }
    @Override
    public void onItemClick(int position) {
        // The event is logged before navigation; a position outside banners throws here, and then
        // nothing is opened.
        CommonEvents.HomeEvents.trackHomeFeedClick(((BannerBean) banners.get(position)).getContext(), UserManager.getInstance().getToken());
        fragment.linkJump(banners, position);
    }
}
