package com.quadator.nativeads;

public interface ImodNativeAdLoadedListener {
    void onAdLoaded(int position);

    void onAdRemoved(int position);
}
