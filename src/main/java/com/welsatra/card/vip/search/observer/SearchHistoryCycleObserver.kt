/*
 * Ties a fragment's EventBus subscription to the lifecycle this observer is added to, registering
 * that fragment on create and unregistering it on destroy.
 */
package com.welsatra.card.vip.search.observer

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus

class SearchHistoryCycleObserver(private val activity: Fragment) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        EventBus.getDefault().register(activity)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(activity)
    }
}
