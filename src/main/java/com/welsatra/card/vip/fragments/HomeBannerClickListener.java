/*
 * Handles a tap on the home entry banner and only ever reads the first element of banners. A
 * non-empty client URL takes priority and is routed through AppLinkManager; otherwise a non-empty
 * href opens in BaseWebViewActivity. Both paths log an entry click with the banner's context and
 * the user token, and the view click is reported to the analytics helper in every case.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.bean.BannerBean;
import com.welsatra.card.vip.manager.AppLinkManager;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.utils.StringUtil;
import com.ralradex.analytics.events.PageEvents;
import com.ralradex.analytics.events.CommonEvents;
import com.ralradex.base.common.runtime.StringUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

class HomeBannerClickListener implements View.OnClickListener {
    final HomeFirstSubFragment fragment;
    final List banners;
    HomeBannerClickListener(HomeFirstSubFragment fragment, List list) {
        this.fragment = fragment;
        this.banners = list;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // banners must hold at least one element, or get(0) throws before anything is tracked.
        if (!StringUtil.isEmpty(((BannerBean) banners.get(0)).getClientUrl())) {
            String url = ((BannerBean) banners.get(0)).getClientUrl();
            AppLinkManager.getInstance().jump(fragment.getContext(), url);
            // The value getUrlParams pulls from the URL is sent as an extra event only when it is
            // non-empty.
            String detailsFrom = fragment.getUrlParams(url);
            CommonEvents.HomeEvents.trackHomeEntryClick(((BannerBean) banners.get(0)).getContext(), UserManager.getInstance().getToken());
            if (!StringUtils2.isEmpty(detailsFrom)) {
                PageEvents.HomeEvents.onHomeText(detailsFrom);
            }
        } else if (!StringUtil.isEmpty(((BannerBean) banners.get(0)).getHref())) {
            CommonEvents.HomeEvents.trackHomeEntryClick(((BannerBean) banners.get(0)).getContext(), UserManager.getInstance().getToken());
            BaseWebViewActivity.toBaseWebViewActivity(fragment.context, ((BannerBean) banners.get(0)).getHref());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
