/*
 * Clears every child of a SettingAdsRnView; SettingAdsManager posts it to the main thread when a
 * config with an entrance key arrives.
 */
package com.welsatra.card.vip.reactnative.setting;

class RemoveViewsTask implements Runnable {
    final SettingAdsManager manager;
    final SettingAdsRnView view;
    RemoveViewsTask(SettingAdsManager manager, SettingAdsRnView view) {
        this.manager = manager;
        this.view = view;
    }
    @Override
    public void run() {
        view.removeAllViews();
    }
}
