/*
 * Handles a tap on a full-screen web page's top banner: it records a market-click event labelled
 * by page, then asks the fragment to follow the banner's link.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.welsatra.card.vip.bean.NetEarningBean;
import com.welsatra.card.vip.manager.UserManager;
import com.ralradex.analytics.events.CommonEvents;

class TopBannerClickListener implements View.OnClickListener {

    final BaseWebViewFragment fragment;
    final String pageKey;
    final NetEarningBean.TopBannerBean banner;

    TopBannerClickListener(BaseWebViewFragment fragment, String pageKey, NetEarningBean.TopBannerBean banner) {
        this.fragment = fragment;
        this.pageKey = pageKey;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // Only three page keys map to a fixed label; any other key, including null, skips tracking
        // but still jumps.
        if ("signIn".equals(pageKey)) {
            CommonEvents.FullScreenWebEvents.trackFullScreenWebMarketClick("签到页", banner.getContext(), UserManager.getInstance().getToken());
        } else if ("netearning".equals(pageKey)) {
            CommonEvents.FullScreenWebEvents.trackFullScreenWebMarketClick("现金签到大厅", banner.getContext(), UserManager.getInstance().getToken());
        } else if ("actZhuanpan".equals(pageKey)) {
            CommonEvents.FullScreenWebEvents.trackFullScreenWebMarketClick("幸运转盘页", banner.getContext(), UserManager.getInstance().getToken());
        }
        fragment.linkJump(banner);
    }
}
