package com.quadator.common;

import androidx.annotation.NonNull;

import com.quadator.mobileads.ImodErrorCode;

public interface OnNetworkInitializationFinishedListener {
    void onNetworkInitializationFinished(@NonNull Class<? extends AdapterConfiguration> adapterClass,
                                         @NonNull ImodErrorCode errorCode);
}
