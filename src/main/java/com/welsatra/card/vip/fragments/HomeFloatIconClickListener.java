/*
 * Handles a click on the home page floating icon. It reads the fragment's index at click time,
 * records a channel-click event with that icon's context and the current user id, opens the link
 * through the fragment, and reports the click to Sensors analytics.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.HomeDataRespBean;
import com.ralradex.analytics.events.CommonEvents;
import com.ralradex.base.common.runtime.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class HomeFloatIconClickListener implements View.OnClickListener {
    final HomeFirstSubFragment fragment;
    final HomeDataRespBean bean;

    HomeFloatIconClickListener(HomeFirstSubFragment fragment, HomeDataRespBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        /**事件采集*/
        CommonEvents.HomeEvents.trackHomeChannelClick(bean.getFloatIcon().get(fragment.index).getContext(), UserManager.getInstance().getUid());
        // The index must be a valid position in the float icon list, or the lookups in this method
        // fail.
        fragment.linkJump(bean.getFloatIcon(), fragment.index);
        LogUtils.debug("HomeFragment", bean.getFloatIcon().get(fragment.index).getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
