/*
 * Finishes a custom native ad's load once its image caching ends, passing success or failure to
 * the ad's listener unless the ad was invalidated meanwhile.
 */
package com.quadator.nativeads;

class ImageCacheCallback implements NativeImageHelper.ImageListener {
    final ImodCustomEventNative.CustomNativeAd ad;

    ImageCacheCallback(ImodCustomEventNative.CustomNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public void onImagesCached() {
        if (ad.isInvalidated()) {
            return;
        }

        ad.customEventNativeListener.onNativeAdLoaded(ad, null);
    }

    @Override
    public void onImagesFailedToCache(NativeErrorCode error) {
        if (ad.isInvalidated()) {
            return;
        }

        ad.customEventNativeListener.onNativeAdFailed(error);
    }
}
