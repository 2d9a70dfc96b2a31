package com.quadator.mobileads;

import com.galvono.AdMasterManager;
import com.galvono.AdUnitSetting;

import org.json.JSONObject;

/**
 * 横幅竞价结果：胜出的渠道排在瀑布流最前面，然后加载
 */
final class AuctionCallback implements JDBiddingManager.AuctionListener {

    @Override
    public void onAuctionSuccess(String placementId, JSONObject winner) {
        AdUnitSetting setting = AdMasterManager.getAdUnits().get(JDBannerManager.getAdUnitId());
        if (setting != null) {
            setting.getPendingAds().add(0, JDBannerManager.buildMockPlacementJson(winner.optString("network"),
                    winner.optString("data"), winner.optDouble("price")));
            JDBannerManager.hasPendingAd = true;
        }
        JDBannerManager.loadAd();
    }

    @Override
    public void onAuctionFailed(String placementId, String reason) {
        JDBannerManager.loadAd();
    }
}
