package com.welsatra.card.vip.base.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welsatra.card.vip.reactnative.base.RNBaseManager;

/**
 * Tells the RN pages of the screen's page state changes.
 */
public class RNManagerLifecycleObserver implements DefaultLifecycleObserver {

    private final Activity activity;

    public RNManagerLifecycleObserver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        RNBaseManager.getInstance().onPageStart(activity);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        RNBaseManager.getInstance().onPageResume(activity);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        RNBaseManager.getInstance().onPagePause(activity);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        RNBaseManager.getInstance().onPageStop(activity);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        RNBaseManager.getInstance().onPageDestroy(activity);
    }
}
