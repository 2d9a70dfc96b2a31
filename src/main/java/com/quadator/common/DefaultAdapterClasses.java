package com.quadator.common;

import androidx.annotation.NonNull;

/**
 * 渠道适配器类名表：适配器配置类，以及各广告类型的自定义事件类
 */
public enum DefaultAdapterClasses {
    MAX_ADAPTER_CONFIGURATION("max", "com.mopub.mobileads.MaxAdapterConfiguration", "com.mopub.mobileads.Max"),
    BYTECODE_ADAPTER_CONFIGURATION("toutiao", "com.mopub.mobileads.ChuanshanjiaAdapterConfiguration", "com.mopub.mobileads.Chuanshanjia"),
    KS_ADAPTER_CONFIGURATION("ks", "com.mopub.mobileads.KsAdapterConfiguration", "com.mopub.mobileads.Ks"),
    GDT_ADAPTER_CONFIGURATION("gdt", "com.mopub.mobileads.GDTAdapterConfiguration", "com.mopub.mobileads.GDT"),
    MTG_ADAPTER_CONFIGURATION("mtg", "com.mopub.mobileads.MintegralAdapterConfiguration", "com.mopub.mobileads.Mintegral"),
    MMediation_CONFIGURATION("mmediation", "com.mopub.mobileads.MMediationAdapterConfiguration", "com.mopub.mobileads.MMediation");

    @NonNull
    public final String mNetwork;
    @NonNull
    public final String mClassName;
    @NonNull
    private final String mEventPrefix;

    DefaultAdapterClasses(@NonNull String network, @NonNull String className, @NonNull String eventPrefix) {
        mNetwork = network;
        mClassName = className;
        mEventPrefix = eventPrefix;
    }

    /**
     * 渠道某一广告类型的自定义事件类名；未知渠道或类型返回空串
     */
    @NonNull
    public static String getClassNameByNetwork(String network, String adType) {
        for (DefaultAdapterClasses adapter : values()) {
            if (adapter.mNetwork.equals(network)) {
                switch (adType) {
                    case "banner":
                        return adapter.mEventPrefix + "BannerCustomEvent";
                    case "interstitial":
                        return adapter.mEventPrefix + "InterstitialCustomEvent";
                    case "reward":
                        return adapter.mEventPrefix + "RewardedVideoCustomEvent";
                    case "native":
                        return adapter.mEventPrefix + "NativeCustomEvent";
                    default:
                        return "";
                }
            }
        }
        return "";
    }

    /**
     * Event-name lookup for the ad logs. Stand-in: the name is passed on unchanged.
     */
    public static String RHub(String name) {
        return name;
    }
}
