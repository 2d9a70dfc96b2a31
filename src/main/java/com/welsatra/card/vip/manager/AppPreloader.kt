package com.welsatra.card.vip.manager

import com.ralradex.base.common.runtime.LogUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Loads what the first screens read while the start screen still shows: the ad priority. The user
 * info is left to MainActivity, whose auto-login tells a stored login by its absence. Failures are
 * logged; the screens load again on their own.
 */
object AppPreloader {

    private var preloading: Deferred<Unit>? = null

    /** Starts the preload once per process. */
    @Synchronized
    fun preload() {
        if (preloading != null) {
            return
        }
        preloading = GlobalScope.async(Dispatchers.Main) {
            try {
                AdPriorityManager.instance.getAdPriority()
            } catch (e: Exception) {
                LogUtils.w("AppPreloader", "preload failed: " + e.message)
            }
        }
    }

    /** Waits until the preload is done, starting it when nothing did. */
    suspend fun finishPreload() {
        preload()
        preloading?.await()
    }
}
