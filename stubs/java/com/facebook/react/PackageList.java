package com.facebook.react;

import android.app.Application;

import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native's PackageList, which autolinking generates in each app build: the
 * core package first, then the packages of the app's JS dependencies. This app's dependencies add
 * none here, so the list holds the core package alone; the caller appends its own packages.
 */
public class PackageList {

    public PackageList(Application application) {
    }

    public List<ReactPackage> getPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new MainReactPackage());
        return packages;
    }
}
