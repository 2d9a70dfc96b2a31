/*
 * Extends React Native's ReactDelegate so that its root view is a gesture-handler-enabled root
 * with a generated id. When the host is destroyed, the delegate tears that view down and detaches
 * it from the instance manager held by RNBaseManager.
 */
package com.obmero.app.base

import android.app.Activity
import android.os.Bundle
import androidx.core.view.ViewCompat
import com.welsatra.card.vip.reactnative.base.RNBaseManager
import com.facebook.react.ReactDelegate
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView

class GestureReactDelegate(
    val activity: Activity?,
    reactInstanceManager: ReactNativeHost?,
    appKey: String,
    launchOptions: Bundle
) : ReactDelegate(
    activity,
    reactInstanceManager,
    appKey,
    launchOptions
) {
    override fun createRootView(): ReactRootView {
        val reactRootView = RNGestureHandlerEnabledRootView(
            activity
        )
        // A generated id gives the root view an id that does not clash with other views in the
        // hierarchy.
        reactRootView.id = ViewCompat.generateViewId()
        return reactRootView
    }

    override fun onHostDestroy() {
        try {
            // The cast only happens when getReactRootView() returns that root view type.
            if (reactRootView is RNGestureHandlerEnabledRootView) {
                (reactRootView as RNGestureHandlerEnabledRootView).tearDown()
            }
            // The root view is detached from the instance manager of RNBaseManager's host rather
            // than from the host passed to the constructor.
            RNBaseManager.getInstance().reactNativeHost.reactInstanceManager.detachRootView(reactRootView)
        } catch (throwable: Throwable) {
        }
        // Anything thrown in the block above is discarded, so super.onHostDestroy() runs every time.
        super.onHostDestroy()
    }

}
