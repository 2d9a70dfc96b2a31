/*
 * Connects a positioning source to the placer: loaded client positioning goes to
 * handlePositioningLoad, while a failure is only logged, leaving the placer without positions.
 */
package com.quadator.nativeads;

import androidx.annotation.NonNull;

import com.quadator.common.logging.ImodLog;

class PositioningCallback implements PositioningSource.PositioningListener {
    final ImodStreamAdPlacer placer;
    PositioningCallback(ImodStreamAdPlacer placer) {
        this.placer = placer;
    }

    @Override
    public void onFailed() {
        ImodLog.log(ImodLog.SdkLogEvent.CUSTOM, "Unable to show ads because ad positions could not be loaded from the Imod ad server.");
    }

    @Override
    public void onLoad(@NonNull ImodNativeAdPositioning.ImodClientPositioning positioning) {
        placer.handlePositioningLoad(positioning);
    }
}
