/*
 * Wraps another ActivityLifecycleCallbacks, logs each event, and forwards it. Activities are
 * recorded in onActivityCreated, and paused, stopped, save-state and destroyed events reach the
 * wrapped callback only for recorded activities, unless that callback is one of two Pangle wrapper
 * classes, which receive every event. Started and resumed are always forwarded. Activities created
 * before this wrapper was registered are never recorded, so their later filtered events are
 * dropped.
 */
package com.obmero.app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ralradex.base.common.runtime.LogUtils
import java.util.LinkedList

class ExtendActivityLifeCallback(
    private val lifeCallback: Application.ActivityLifecycleCallbacks
) : Application.ActivityLifecycleCallbacks {
    companion object {
        const val logTag =
            "ExtendActivityLifeCallback"
    }

    /**
     * An activity created twice is stored twice, and each destroy removes only one entry.
     */
    private val mAllActivity = LinkedList<Activity>()

    // Pangle plugin wrappers receive callbacks for activities that were not tracked here
    private fun isAdCallback(callbacks: Application.ActivityLifecycleCallbacks): Boolean {
        // Compares the exact runtime class name, so only these two anonymous inner classes match.
        return callbacks.javaClass.name == "com.bytedance.pangle.wrapper.PluginFragmentActivityWrapper\$1" ||
                callbacks.javaClass.name == "com.bytedance.pangle.wrapper.PluginActivityWrapper\$1"
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogUtils.log(logTag, "onActivityCreated:" + activity.javaClass.name)
        mAllActivity.add(activity)
        lifeCallback.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogUtils.log(logTag, "onActivityDestroyed:" + activity.javaClass.name)
        // Removal happens before forwarding, so any later paused, stopped or save-state event for
        // this activity is dropped unless the Pangle check passes.
        if (mAllActivity.contains(activity) || isAdCallback(lifeCallback)) {
            mAllActivity.remove(activity)
            lifeCallback.onActivityDestroyed(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtils.log(logTag, "onActivityPaused:" + activity.javaClass.name)
        if (mAllActivity.contains(activity) || isAdCallback(lifeCallback)) {
            lifeCallback.onActivityPaused(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        LogUtils.log(logTag, "onActivityResumed:" + activity.javaClass.name)
        lifeCallback.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (mAllActivity.contains(activity) || isAdCallback(lifeCallback)) {
            lifeCallback.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        LogUtils.log(logTag, "onActivityStarted:" + activity.javaClass.name)
        lifeCallback.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        LogUtils.log(logTag, "onActivityStopped:" + activity.javaClass.name)
        if (mAllActivity.contains(activity) || isAdCallback(lifeCallback)) {
            lifeCallback.onActivityStopped(activity)
        }
    }

}
