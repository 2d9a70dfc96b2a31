/*
 * Forwards the stream ad source's signal that ads are ready to the placer's handleAdsAvailable,
 * unchanged.
 */
package com.quadator.nativeads;

class AdsAvailableCallback implements StreamAdSource.AdsAvailableListener {
    final ImodStreamAdPlacer placer;

    AdsAvailableCallback(ImodStreamAdPlacer placer) {
        this.placer = placer;
    }

    @Override
    public void onAdsAvailable() {
        placer.handleAdsAvailable();
    }
}
