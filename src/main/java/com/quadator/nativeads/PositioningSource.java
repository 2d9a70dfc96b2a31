package com.quadator.nativeads;

import androidx.annotation.NonNull;

interface PositioningSource {

    interface PositioningListener {
        void onLoad(@NonNull ImodNativeAdPositioning.ImodClientPositioning positioning);

        void onFailed();
    }
}
