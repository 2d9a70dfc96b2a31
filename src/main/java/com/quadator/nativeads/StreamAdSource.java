package com.quadator.nativeads;

class StreamAdSource {

    interface AdsAvailableListener {
        void onAdsAvailable();
    }
}
