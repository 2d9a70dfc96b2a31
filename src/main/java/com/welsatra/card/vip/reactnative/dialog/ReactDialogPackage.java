/*
 * Registers the dialog native module with React Native; the package contributes no view managers.
 */
package com.welsatra.card.vip.reactnative.dialog;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactDialogPackage implements ReactPackage {

    @Override
    @NonNull
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    @NonNull
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // The module comes from RNDialogReactModule.getInstance and is given the React context
        // through setApplicationContext, whose return value is what goes into the list.
        modules.add(RNDialogReactModule.getInstance(reactContext).setApplicationContext(reactContext));
        return modules;
    }

}
