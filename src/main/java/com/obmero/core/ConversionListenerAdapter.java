/*
 * Adapts the SDK's install-conversion listener type to DomiSDKCore.AFConversionListener, so
 * DomiSDKCore.setListener can register a game listener with AppsFlyerHelper. Each loaded data map
 * is passed straight on, and a null listener drops it.
 */
package com.obmero.core;

import com.obmero.sdk.base.AppsFlyerHelper;

import java.util.Map;

/**
 * 类 名：ConversionListenerAdapter
 */

final class ConversionListenerAdapter implements AppsFlyerHelper.InstallConversionListener {

    final DomiSDKCore.AFConversionListener listener;

    ConversionListenerAdapter(DomiSDKCore.AFConversionListener listener){

        this.listener = listener;
    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> data) {

        if (listener != null){
            listener.onInstallConversionDataLoaded(data);
        }
    }
}
