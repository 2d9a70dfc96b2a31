package com.mopub.mobileads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadator.common.BaseAdapterConfiguration;
import com.quadator.common.OnNetworkInitializationFinishedListener;
import com.quadator.mobileads.ImodErrorCode;

import java.util.Map;

/** The splash network adapter the tests use, under the class name the adapter table gives "ks". */
public class KsAdapterConfiguration extends BaseAdapterConfiguration {

    @NonNull
    @Override
    public String getAdapterVersion() {
        return "test";
    }

    @Nullable
    @Override
    public String getBiddingToken(@NonNull Context context) {
        return null;
    }

    @NonNull
    @Override
    public String getImodNetworkName() {
        return "ks";
    }

    @NonNull
    @Override
    public String getNetworkSdkVersion() {
        return "test";
    }

    @Override
    public void initializeNetwork(@NonNull Context context, @Nullable Map<String, String> configuration,
                                  @NonNull OnNetworkInitializationFinishedListener listener) {
        listener.onNetworkInitializationFinished(KsAdapterConfiguration.class, ImodErrorCode.UNSPECIFIED);
    }
}
