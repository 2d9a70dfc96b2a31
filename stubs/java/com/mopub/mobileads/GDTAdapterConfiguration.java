/* Stand-in for the GDT (Tencent ad network) splash adapter, under the names the ad engine gives "gdt" (DefaultAdapterClasses, SplashClassNames); the network's SDK is not served: only the members the engine calls. */
package com.mopub.mobileads;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadator.common.BaseAdapterConfiguration;
import com.quadator.common.OnNetworkInitializationFinishedListener;
import com.quadator.mobileads.ImodErrorCode;

import java.util.Map;

/** Starts the network with the app id of the splash config; without one it fails to start. */
public class GDTAdapterConfiguration extends BaseAdapterConfiguration {

    @NonNull
    @Override
    public String getAdapterVersion() {
        return "stand-in";
    }

    /** The network's splash takes no bids. */
    @Nullable
    @Override
    public String getBiddingToken(@NonNull Context context) {
        return null;
    }

    @NonNull
    @Override
    public String getImodNetworkName() {
        return "gdt";
    }

    @NonNull
    @Override
    public String getNetworkSdkVersion() {
        return "stand-in";
    }

    @Override
    public void initializeNetwork(@NonNull Context context, @Nullable Map<String, String> configuration,
                                  @NonNull OnNetworkInitializationFinishedListener listener) {
        boolean started = configuration != null && !TextUtils.isEmpty(configuration.get("appid"));
        listener.onNetworkInitializationFinished(GDTAdapterConfiguration.class,
                started ? ImodErrorCode.ADAPTER_INITIALIZATION_SUCCESS : ImodErrorCode.ADAPTER_CONFIGURATION_ERROR);
    }
}
