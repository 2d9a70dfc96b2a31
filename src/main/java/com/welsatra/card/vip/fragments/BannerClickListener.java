/*
 * Handles a tap on a home banner slide: it reports analytics for the tapped BannerBean, with extra
 * slot events chosen by two flags fixed at construction, and then passes the same list and
 * position to the fragment's linkJump for navigation.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.bean.BannerBean;
import com.welsatra.card.vip.manager.UserManager;
import com.ralradex.analytics.events.CommonEvents;
import com.ralradex.analytics.events.PageEvents;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

class BannerClickListener implements OnBannerListener {

    final HomeFirstSubFragment fragment;
    /**
     * Raw list; the element at any tapped position must be a BannerBean, or the cast in
     * OnBannerClick fails.
     */
    final List banners;
    final boolean trackClick;
    final boolean trackExpose;

    BannerClickListener(HomeFirstSubFragment fragment, List banners, boolean trackClick, boolean trackExpose) {
        this.fragment = fragment;
        this.banners = banners;
        this.trackClick = trackClick;
        this.trackExpose = trackExpose;
    }

    @Override
    public void OnBannerClick(int position) {
        BannerBean bannerBean = (BannerBean) banners.get(position);
        PageEvents.HomeEvents.onSearchTriple(bannerBean.getType(), bannerBean.getHref(), bannerBean.getType_value());
        if (trackClick) {
            // Reported 1-based, so the first slide (position 0) is sent as 1.
            PageEvents.HomeEvents.onTabIndex(position + 1);
            CommonEvents.HomeEvents.trackHomeSlotClick(bannerBean.getContext(), UserManager.getInstance().getToken());
        }
        if (trackExpose) {
            CommonEvents.HomeEvents.trackTodayMustBuyExposure(bannerBean.getContext(), UserManager.getInstance().getToken());
        }
        fragment.linkJump(banners, position);
    }
}
