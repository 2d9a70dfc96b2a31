package com.quadator.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 渠道适配器配置：初始化渠道SDK并提供竞价令牌
 */
public interface AdapterConfiguration {

    @NonNull
    String getAdapterVersion();

    @Nullable
    String getBiddingToken(@NonNull Context context);

    @NonNull
    String getImodNetworkName();

    @NonNull
    String getNetworkSdkVersion();

    void initializeNetwork(@NonNull Context context,
                           @Nullable Map<String, String> configuration,
                           @NonNull OnNetworkInitializationFinishedListener listener);
}
