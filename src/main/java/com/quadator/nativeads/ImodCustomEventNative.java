package com.quadator.nativeads;

/**
 * 自有原生广告
 */
public class ImodCustomEventNative {

    /**
     * 图片缓存完成后才通知加载成功；失效后的结果被丢弃
     */
    abstract static class CustomNativeAd extends BaseNativeAd {
        final CustomEventNative.CustomEventNativeListener customEventNativeListener;
        private boolean invalidated;

        CustomNativeAd(CustomEventNative.CustomEventNativeListener customEventNativeListener) {
            this.customEventNativeListener = customEventNativeListener;
        }

        boolean isInvalidated() {
            return invalidated;
        }

        void invalidate() {
            invalidated = true;
        }
    }
}
