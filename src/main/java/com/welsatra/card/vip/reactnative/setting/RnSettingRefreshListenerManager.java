package com.welsatra.card.vip.reactnative.setting;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Native module under which the settings page registers for refreshes; it is looked up by this
 * name.
 */
public class RnSettingRefreshListenerManager extends ReactContextBaseJavaModule {

    public RnSettingRefreshListenerManager(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        return "RnSettingRefreshListenerManager";
    }
}
