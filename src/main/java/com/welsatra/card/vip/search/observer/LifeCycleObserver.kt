package com.welsatra.card.vip.search.observer

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus

/**
 * Ties the search screen's EventBus registration (the input hint event) to its lifecycle.
 */
class LifeCycleObserver(private val activity: Activity) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        EventBus.getDefault().register(activity)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(activity)
    }
}
