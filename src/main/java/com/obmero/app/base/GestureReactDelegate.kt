package com.obmero.app.base

import android.app.Activity
import android.os.Bundle
import androidx.core.view.ViewCompat
import com.welsatra.card.vip.reactnative.base.RNBaseManager
import com.facebook.react.M
import com.facebook.react.ReactRootView
import com.facebook.react.w
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView

class GestureReactDelegate(
    val activity: Activity?,
    reactInstanceManager: M?,
    appKey: String,
    launchOptions: Bundle
) : w(
    activity,
    reactInstanceManager,
    appKey,
    launchOptions
) {
    /**
     * Each root view gets a freshly generated view id.
     */
    override fun a(): ReactRootView {
        val reactRootView = RNGestureHandlerEnabledRootView(
            activity
        )
        reactRootView.id = ViewCompat.generateViewId()
        return reactRootView
    }

    override fun f() {
        try {
            // The cast only happens when c() returns that root view type.
            if (c() is RNGestureHandlerEnabledRootView) {
                (c() as RNGestureHandlerEnabledRootView).f()
            }
            RNBaseManager.getInstance().reactNativeHost.j().b(c())
        } catch (throwable: Throwable) {
        }
        // Anything thrown in the block above is discarded, so super.f() runs every time.
        super.f()
    }

}
