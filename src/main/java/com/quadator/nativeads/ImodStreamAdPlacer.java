package com.quadator.nativeads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 在信息流中按位置放置广告，并在含广告的位置和原内容位置之间换算
 */
public class ImodStreamAdPlacer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Integer> positions = new ArrayList<>();
    private final TreeSet<Integer> placedAds = new TreeSet<>();
    private ImodNativeAdLoadedListener adLoadedListener = new NoopAdLoadedListener();
    private int availableAds;
    boolean needsPlacement;

    void handlePositioningLoad(ImodNativeAdPositioning.ImodClientPositioning positioning) {
        positions.clear();
        positions.addAll(positioning.getFixedPositions());
        requestPlacement();
    }

    void handleAdsAvailable() {
        availableAds++;
        requestPlacement();
    }

    private void requestPlacement() {
        needsPlacement = true;
        handler.post(new StreamAdRefreshTask(this));
    }

    /**
     * 按顺序把可用广告放到尚未放置广告的位置上
     */
    void placeAds() {
        int placedBefore = 0;
        for (int original : positions) {
            int adjusted = original + placedBefore;
            placedBefore++;
            if (placedAds.contains(adjusted)) {
                continue;
            }
            if (availableAds == 0) {
                return;
            }
            placedAds.add(adjusted);
            availableAds--;
            adLoadedListener.onAdLoaded(adjusted);
        }
    }

    public boolean isAd(int position) {
        return placedAds.contains(position);
    }

    /**
     * 含广告位置对应的原内容位置
     */
    public int getOriginalPosition(int position) {
        return position - placedAds.headSet(position).size();
    }
}
