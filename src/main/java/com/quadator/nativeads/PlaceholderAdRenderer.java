package com.quadator.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// Renderer that accepts every ad and renders nothing itself.
class PlaceholderAdRenderer implements ImodAdRenderer {

    /**
     * The callback argument is neither stored nor used.
     */
    PlaceholderAdRenderer(NativeAdLoadCallback base) {
    }

    /**
     * Returns a fresh, empty view on each call, and renderAdView leaves it blank.
     */
    @NonNull
    @Override
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        // Returns an empty view.
        return new View(context);
    }

    @Override
    public void renderAdView(@NonNull View view, @NonNull BaseNativeAd nativeAd) {
        // No rendering is performed here.
    }

    /**
     * Accepts every ad, so this renderer never rejects one.
     */
    @Override
    public boolean supports(@NonNull BaseNativeAd nativeAd) {
        return true;
    }
}
