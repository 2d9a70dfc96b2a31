package com.welsatra.card.vip.base.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welsatra.card.vip.reactnative.base.ContextKeyManager;

/**
 * Keeps the screen's context token (the key RN and web pages name it by) for its lifetime.
 */
public class AppContextTokenLifecycleObserver implements DefaultLifecycleObserver {

    private final Activity activity;

    public AppContextTokenLifecycleObserver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        ContextKeyManager.getInstance().registerActivity(activity);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        ContextKeyManager.getInstance().removeActivity(activity);
    }
}
