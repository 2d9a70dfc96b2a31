/*
 * Handles taps on center activity list items like its sibling listeners, but logs two events
 * before linkJump runs. One is an index event; the other is a tile click event with the banner's
 * context and the user token.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.adapter.CenterActivityListAdapter;
import com.welsatra.card.vip.bean.BannerBean;
import com.welsatra.card.vip.manager.UserManager;
import com.ralradex.analytics.events.PageEvents;
import com.ralradex.analytics.events.CommonEvents;

import java.util.List;

class CenterActivityOneBasedClickListener implements CenterActivityListAdapter.OnItemClickListener {
    final HomeFirstSubFragment fragment;
    final List banners;
    CenterActivityOneBasedClickListener(HomeFirstSubFragment fragment, List list) {
        this.fragment = fragment;
        this.banners = list;
    }
    @Override
    public void onItemClick(int position) {
        // The index is reported one-based, so a tap on the first item (position 0) is sent as 1.
        PageEvents.HomeEvents.onHomeIndex(position + 1);
        CommonEvents.HomeEvents.trackHomeTileClick(((BannerBean) banners.get(position)).getContext(), UserManager.getInstance().getToken());
        fragment.linkJump(banners, position);
    }
}
