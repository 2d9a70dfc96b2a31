package com.quadator.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ImodAdRenderer {
    @NonNull
    View createAdView(@NonNull Context context, @Nullable ViewGroup parent);

    void renderAdView(@NonNull View view, @NonNull BaseNativeAd nativeAd);

    boolean supports(@NonNull BaseNativeAd nativeAd);
}
