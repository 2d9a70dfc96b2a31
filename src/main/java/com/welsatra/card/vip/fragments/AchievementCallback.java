/*
 * Decides whether a web-view fragment reloads its data after a user achievement lookup, using the
 * load key and type captured at construction.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.AchievementInfoRespBean;

class AchievementCallback implements UserManager.AchievementCallback {
    final BaseWebViewFragment fragment;
    final String loadKey;
    final String loadType;

    AchievementCallback(BaseWebViewFragment fragment, String loadKey, String loadType) {
        this.fragment = fragment;
        this.loadKey = loadKey;
        this.loadType = loadType;
    }

    @Override
    public void onResult(boolean success, AchievementInfoRespBean achievementInfo) {
        // A successful lookup with an unchanged zero-buy flag skips the reload, and a changed flag
        // is stored on the fragment first. A failed lookup still reloads and keeps the current
        // flag.
        if (success) {
            int achievementZeroBuy = achievementInfo.getIsZeroBuy();
            if (achievementZeroBuy == this.fragment.isZeroBuy) {
                return;
            }
            this.fragment.isZeroBuy = achievementZeroBuy;
        }
        this.fragment.getDataFromServer(this.loadKey, this.loadType);
    }
}
