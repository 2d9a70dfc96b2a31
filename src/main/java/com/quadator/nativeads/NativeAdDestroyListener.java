/*
 * Discards load results: a loaded ad is destroyed at once and a failure is ignored.
 */
package com.quadator.nativeads;

import androidx.annotation.NonNull;

import com.galvono.JDThirdPartyAdInfo;

final class NativeAdDestroyListener implements ImodNative.ImodNativeNetworkListener {

    @Override
    public void onNativeLoad(@NonNull NativeAd nativeAd, JDThirdPartyAdInfo jdThirdPartyAdInfo) {
        nativeAd.destroy();
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
    }
}
