/*
 * Registers this app's native views and native modules with React Native: createViewManagers
 * supplies thirteen view managers and createNativeModules supplies eight modules, each built for
 * the given ReactApplicationContext. React Native calls both when it sets up a bridge. A new
 * component or module therefore becomes visible to JavaScript only once it is added to one of
 * these lists.
 */
package com.welsatra.card.vip.reactnative.base;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.reactnative.ads.RNAdsReactModule;
import com.welsatra.card.vip.reactnative.dev.RNDevModule;
import com.welsatra.card.vip.reactnative.module.AppLifecycle;
import com.welsatra.card.vip.reactnative.module.RNStorageManagerModule;
import com.obmero.ad.view.InteractImageViewManager;
import com.obmero.ad.view.NativeAdViewManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class BaseReactPackage implements ReactPackage {
    @Override
    public @NonNull
    List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactApplicationContext) {
        // Each call builds new manager instances, and the first one is the only manager here that
        // is handed the context.
        List<ViewManager> modules = new ArrayList<>();
        modules.add(new RNBaseContainerViewManager(reactApplicationContext));
        modules.add(new AutoSizeScrollViewManager());
        modules.add(new RNBaseRadiusMaskViewManager());
        modules.add(new RNBaseWebViewManager());
        modules.add(new RNNestedScrollableHostManager());
        modules.add(new RNSmoothNavViewManager());
        modules.add(new RNSmoothTopHeaderManager());
        modules.add(new RNSmoothListHeaderManager());
        modules.add(new RNSmoothListFooterManager());
        modules.add(new RNSmoothBottomFooterManager());
        modules.add(new RNMultiRefreshListViewManager());
        modules.add(new InteractImageViewManager());
        modules.add(new NativeAdViewManager());
        return modules;
    }

    @Override
    public @NonNull List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactApplicationContext) {
        List<NativeModule> nativeModules = new ArrayList<>();
        // Both modules come from getInstance and are then given the current context through
        // setReactApplicationContext. Whatever that setter returns is what gets registered, so the
        // chained call relies on it returning the module itself.
        nativeModules.add(RNBaseReactModule.getInstance(reactApplicationContext).setReactApplicationContext(reactApplicationContext));
        nativeModules.add(RNAdsReactModule.getInstance(reactApplicationContext).setReactApplicationContext(reactApplicationContext));
        nativeModules.add(new RNDevModule(reactApplicationContext));
        // PageStateModule and ActivityStateModule are obtained through init rather than a
        // constructor; the other modules in this list are created new on each call.
        nativeModules.add(PageStateModule.init(reactApplicationContext));
        nativeModules.add(new LogModule(reactApplicationContext));
        nativeModules.add(new AppLifecycle(reactApplicationContext));
        nativeModules.add(ActivityStateModule.init(reactApplicationContext));
        nativeModules.add(new RNStorageManagerModule(reactApplicationContext));
        return nativeModules;
    }
}
