package com.quadator.nativeads;

import androidx.annotation.NonNull;

/**
 * 信息流广告适配：由ImodStreamAdPlacer判断哪些位置是广告
 */
public class ImodAdAdapter {
    @NonNull
    final ImodStreamAdPlacer streamAdPlacer;

    public ImodAdAdapter(@NonNull ImodStreamAdPlacer streamAdPlacer) {
        this.streamAdPlacer = streamAdPlacer;
    }

    public boolean isAd(int position) {
        return streamAdPlacer.isAd(position);
    }
}
