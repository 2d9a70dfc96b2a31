/*
 * Declares callbacks for each stage of an Activity's lifecycle, and each callback receives the
 * Activity whose state changed.
 */
package com.welsatra.card.vip.reactnative.base

import android.app.Activity

/**
 * ReactNative Activity 生命周期监听器
 */
interface ActivityLifecycleListener {
    fun onCreate(activity: Activity)
    fun onStart(activity: Activity)
    fun onResume(activity: Activity)
    fun onPause(activity: Activity)
    fun onStop(activity: Activity)
    fun onDestroy(activity: Activity)
}
