package com.quadator.common;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * 需要跟随Activity生命周期的渠道，由Imod的生命周期方法转发
 */
public interface LifecycleListener {
    void onStart(@NonNull Activity activity);

    void onResume(@NonNull Activity activity);

    void onPause(@NonNull Activity activity);

    void onStop(@NonNull Activity activity);

    void onDestroy(@NonNull Activity activity);
}
