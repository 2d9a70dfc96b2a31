/*
 * Reacts to the user-info result on the home page. After a successful fetch it shows the open-VIP
 * banner, with a click listener, for non-VIP users and hides the banner for VIP users. A failed
 * fetch leaves the banner as it was.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.UserInfo;

class HomeLoginCallback implements UserManager.UserInfoCallback {
    final HomeFragment homeFragment;

    HomeLoginCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResult(boolean result, UserInfo info, String errmsg) {
        if (result) {
            if (!UserManager.getInstance().isVip()) {
                homeFragment.rlKaiTong.setVisibility(View.VISIBLE);
                homeFragment.tvKaiTong.setOnClickListener(new HomeOpenVipClickListener(this));

            } else {
                homeFragment.rlKaiTong.setVisibility(View.GONE);
            }
        }

    }
}
