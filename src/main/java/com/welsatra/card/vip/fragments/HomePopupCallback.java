/*
 * Deferred hook that passes the home data captured at construction to HomeFragment.initPopup once
 * the ready signal fires, so the popup is built from that snapshot.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.net.bean.HomeDataRespBean;
import com.welsatra.card.vip.cache.OnReadyListener;

class HomePopupCallback implements OnReadyListener {
    final HomeFragment homeFragment;

    final HomeDataRespBean homeData;

    HomePopupCallback(HomeFragment homeFragment, HomeDataRespBean homeData) {
        this.homeFragment = homeFragment;
        this.homeData = homeData;
    }

    @Override
    public void onReady() {
        homeFragment.initPopup(homeData);
    }
}
