package com.welsatra.card.vip.reactnative.base;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.ralradex.base.common.runtime.LogUtils;

/**
 * 提供 RN 写入 Native 日志的能力
 */
public class LogModule extends ReactContextBaseJavaModule {

    public LogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "LogModule";
    }

    @ReactMethod
    public void log(String tag, String message) {
        LogUtils.logWithTag(tag, message);
    }
}
