/*
 * React Native host that loads the JS bundle from the path BundleUpdateManager provides, with
 * "index" as the main module and developer support off. It registers the autolinked packages plus
 * four app packages.
 */
package com.welsatra.card.vip.reactnative.base;

import android.app.Application;

import androidx.annotation.Nullable;

import com.welsatra.card.vip.reactnative.base.update.BundleUpdateManager;
import com.welsatra.card.vip.reactnative.dialog.ReactDialogPackage;
import com.welsatra.card.vip.reactnative.interfaces.UserManagerPackage;
import com.welsatra.card.vip.reactnative.setting.SettingReactPackage;
import com.facebook.react.PackageList;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.List;

public class RNReactNativeHost extends ReactNativeHost {

    public RNReactNativeHost(Application application) {
        super(application);
    }

    @Nullable
    @Override
    protected String getJSBundleFile() {
        // When this returns null, React Native falls back to the bundled asset named in
        // getBundleAssetName.
        return BundleUpdateManager.getInstance().getBundlePath(getApplication());
    }

    @Override
    protected List<ReactPackage> getPackages() {
        PackageList reactPackage = new PackageList(getApplication());
        // The app packages are appended to the autolinked list, so they come after the linked
        // ones.
        List<ReactPackage> packages = reactPackage.getPackages();
        packages.add(new SettingReactPackage());
        packages.add(new ReactDialogPackage());
        packages.add(new BaseReactPackage());
        packages.add(new UserManagerPackage());
        return packages;
    }

    @Override
    protected String getBundleAssetName() {
        return "rnbundle/main.jsbundle";
    }

    // 代码入口
    @Override
    protected String getJSMainModuleName() {
        return "index";
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return false;
    }
}
