/*
 * Registers the setting screen's native parts with React Native: one view manager and three native
 * modules. Each is built around the application context that the bridge passes in.
 */
package com.welsatra.card.vip.reactnative.setting;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.reactnative.network.RNNetworkManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class SettingReactPackage implements ReactPackage {


    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactApplicationContext) {
        // Both lists are built new on each call, so each bridge that asks gets its own
        // SettingAdsManager and its own module instances rather than shared ones.
        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new SettingAdsManager(reactApplicationContext));
        return viewManagers;
    }

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactApplicationContext) {
        List<NativeModule> list = new ArrayList<>();
        // The order here is the order the modules are handed to React Native. Adding a module
        // means adding it to this list.
        list.add(new SettingLogicNativeManager(reactApplicationContext));
        list.add(new RnSettingRefreshListenerManager(reactApplicationContext));
        list.add(new RNNetworkManager(reactApplicationContext));
        return list;
    }
}
