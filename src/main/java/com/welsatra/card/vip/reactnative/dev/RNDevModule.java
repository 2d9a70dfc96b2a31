package com.welsatra.card.vip.reactnative.dev;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.bridge.DevModeSettings;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * 提供 RN 读取与切换开发者模式（DevModeSettings）的能力
 */
public class RNDevModule extends ReactContextBaseJavaModule {

    public RNDevModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "RNDevModule";
    }

    @ReactMethod
    public void isDevMode(Promise promise) {
        promise.resolve(DevModeSettings.INSTANCE.isDevMode());
    }

    @ReactMethod
    public void setDevMode(boolean enabled) {
        DevModeSettings.INSTANCE.setDevMode(enabled);
    }

    @ReactMethod
    public void toggleDevMode() {
        DevModeSettings.INSTANCE.toggleDevMode();
    }
}
