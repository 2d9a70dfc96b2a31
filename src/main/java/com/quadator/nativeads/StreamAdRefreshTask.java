/*
 * Runs a pending ad placement for the placer, then clears the flag so repeated runs do nothing
 * until it is set again.
 */
package com.quadator.nativeads;

class StreamAdRefreshTask implements Runnable {
    final ImodStreamAdPlacer placer;

    StreamAdRefreshTask(ImodStreamAdPlacer placer) {
        this.placer = placer;
    }

    @Override
    public void run() {
        if (!placer.needsPlacement) {
            return;
        }
        placer.placeAds();
        placer.needsPlacement = false;
    }
}
