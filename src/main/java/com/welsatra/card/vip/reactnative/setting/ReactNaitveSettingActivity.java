/*
 * Activity that hosts the React Native component 'SettingView' with no initial props; the base
 * class receives 'ReactNaitveSettingPage' through getBackgroundName.
 */
package com.welsatra.card.vip.reactnative.setting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsatra.card.vip.reactnative.base.ReactNativeBaseActivity;

/**
 * Setting Activity
 */
public class ReactNaitveSettingActivity extends ReactNativeBaseActivity {

    @Override
    protected @Nullable Bundle getParam() {
        return null;
    }

    @Override
    protected @NonNull String getBackgroundName() {
        return "ReactNaitveSettingPage";
    }

    @Override
    protected @Nullable String getMainComponentName() {
        return "SettingView";
    }
}
