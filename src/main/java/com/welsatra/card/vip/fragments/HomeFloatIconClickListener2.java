/*
 * Handles a tap on the home floating icon by reporting the chosen icon's context, jumping to its
 * link and logging that context.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.HomeDataRespBean;
import com.ralradex.analytics.events.CommonEvents;
import com.ralradex.base.common.runtime.LogUtils;

class HomeFloatIconClickListener2 implements View.OnClickListener {
    final HomeFragment fragment;
    final HomeDataRespBean data;

    HomeFloatIconClickListener2(HomeFragment fragment, HomeDataRespBean data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // fragment.index is read at tap time, not stored, so the click follows whichever icon is
        // current; it must be a valid index into getFloatIcon().
        CommonEvents.HomeEvents.trackHomeChannelClick(data.getFloatIcon().get(fragment.index).getContext(), UserManager.getInstance().getToken());
        fragment.linkJump(data.getFloatIcon(), fragment.index);
        LogUtils.debug("HomeFragment", data.getFloatIcon().get(fragment.index).getContext());
    }
}
