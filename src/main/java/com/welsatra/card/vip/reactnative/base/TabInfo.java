/*
 * Holds one tab's title, fixed at construction, plus optional tab data from JavaScript and a
 * Bundle; both stay null until their setters are called. MultiRefreshTabConfigurator reads the
 * title to label tabs.
 */
package com.welsatra.card.vip.reactnative.base;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableArray;

public class TabInfo {
    private String title;
    private ReadableArray tabData;
    private Bundle bundle;

    public TabInfo(String title){
        this.title=title;
    }
    public void setTabData(ReadableArray tabData) {
        this.tabData = tabData;
    }

    public ReadableArray getTabData() {
        return tabData;
    }

    public String getTitle() {
        return title;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
