/*
 * Receives the outcome of a custom event's native load for one ImodNative and response. Either way
 * it clears the in-flight adapter; a failure is logged and passed to notifyLoadFailed, while a
 * success wraps the ad in a NativeAd with a placeholder renderer and hands it to the ImodNative's
 * network listener.
 */
package com.quadator.nativeads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quadator.common.logging.ImodLog;
import com.quadator.network.AdResponse;
import com.galvono.JDThirdPartyAdInfo;

class NativeAdLoadCallback implements CustomEventNative.CustomEventNativeListener {
    final ImodNative imodNative;
    final AdResponse adResponse;

    NativeAdLoadCallback(final ImodNative imodNative, final AdResponse adResponse) {
        this.imodNative = imodNative;
        this.adResponse = adResponse;
    }

    @Override
    public void onNativeAdFailed(final NativeErrorCode errorCode) {
        ImodLog.log(ImodLog.AdLogEvent.LOAD_FAILED, errorCode.getIntCode(), errorCode.toString());

        imodNative.nativeAdapter = null;
        imodNative.notifyLoadFailed("", errorCode);
    }

    @Override
    public void onNativeAdLoaded(@NonNull final BaseNativeAd baseNativeAd,
                                 JDThirdPartyAdInfo jdThirdPartyAdInfo) {
        ImodLog.log(ImodLog.AdLogEvent.LOAD_SUCCESS);

        imodNative.nativeAdapter = null;

        final Context context = imodNative.getContextOrNull();
        // If the context is gone, the loaded ad is dropped without notifying any listener.
        if (context == null) {
            return;
        }

        final PlaceholderAdRenderer renderer = new PlaceholderAdRenderer(this);
        // The creative download is marked successful only when a loader still exists.
        if (imodNative.adLoader != null) {
            imodNative.adLoader.creativeDownloadSuccess();
        }
        imodNative.networkListener.onNativeLoad(new NativeAd(
                context,
                adResponse,
                imodNative.adUnitId,
                baseNativeAd,
                renderer,
                imodNative.adConfig,
                jdThirdPartyAdInfo
        ), jdThirdPartyAdInfo);
    }
}
