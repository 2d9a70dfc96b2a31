package com.welsatra.card.vip.base.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obmero.core.DomiSDKCore;

/**
 * Reports the screen's lifecycle to the SDK.
 */
public class DomiSDKLifecycleObserver implements DefaultLifecycleObserver {

    private final Activity activity;
    private final Bundle savedInstanceState;

    public DomiSDKLifecycleObserver(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DomiSDKCore.getInstance().onActivityCreate(activity, savedInstanceState);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DomiSDKCore.getInstance().onActivityStart(activity);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DomiSDKCore.getInstance().onActivityResume(activity);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DomiSDKCore.getInstance().onActivityPause(activity);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DomiSDKCore.getInstance().onActivityStop(activity);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DomiSDKCore.getInstance().onActivityDestroy(activity);
    }
}
