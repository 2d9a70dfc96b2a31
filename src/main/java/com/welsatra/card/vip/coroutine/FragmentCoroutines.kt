package com.welsatra.card.vip.coroutine

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Launches a page task whose failure is logged instead of crashing the app; the returned job
 * completes with that failure as its cause.
 */
fun CoroutineScope.launchTask(block: suspend CoroutineScope.() -> Unit): Job =
    launch(EmptyCoroutineContext + LoggingExceptionHandler(CoroutineExceptionHandler), block = block)

/**
 * Suspends until the fragment, added by a transaction that may still be pending, has its view.
 */
suspend fun awaitFragment(fragment: Fragment) {
    if (fragment.view != null) {
        return
    }
    suspendCancellableCoroutine<Unit> { continuation ->
        val liveData = fragment.viewLifecycleOwnerLiveData
        val observer = object : Observer<LifecycleOwner?> {
            override fun onChanged(value: LifecycleOwner?) {
                if (value == null) {
                    return
                }
                liveData.removeObserver(this)
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
        }
        liveData.observeForever(observer)
        continuation.invokeOnCancellation {
            Handler(Looper.getMainLooper()).post { liveData.removeObserver(observer) }
        }
    }
}
