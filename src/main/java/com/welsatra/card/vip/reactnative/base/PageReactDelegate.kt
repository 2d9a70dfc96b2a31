/*
 * Runs one React Native page inside an Activity and reports that page's lifecycle to
 * PageStateModule under a page id. The launch options are built in two steps: RNBaseManager's
 * app-wide launch arguments are copied in first, then the caller's bundle, and getLaunchOptions
 * hands this merged bundle to React. onResume sends resume and then show, and onPause sends pause
 * and then hide. Start and stop are sent only when the owner calls notifyStart and notifyStop.
 * onDestroy tears down the gesture-handler root view and detaches it before the superclass cleanup
 * runs.
 */
package com.welsatra.card.vip.reactnative.base

import android.app.Activity
import android.os.Bundle
import androidx.core.view.ViewCompat
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView

/**
 * 页面级别的单独 ReactDelegate
 */
class PageReactDelegate : ReactActivityDelegate {

    val activity: Activity

    /**
     * 启动参数
     */
    private val launchOptions = Bundle()

    /**
     * 当前页面 Id
     */
    private lateinit var pageId: String

    private var rootView: RNGestureHandlerEnabledRootView? = null

    constructor(activity: Activity, componentName: String?, launchOptions: Bundle? = null) : super(
        activity,
        componentName
    ) {
        this.activity = activity
        loadLaunchOptions(activity)
        // pageId is read before the caller's bundle is merged, so it must come from
        // RNBaseManager's launch arguments, and a pageId passed only by the caller still throws.
        // If the app arguments hold pageId "a" and the caller passes "b", this field stays "a"
        // while getLaunchOptions returns "b".
        pageId = this.launchOptions.getString("pageId")
            ?: throw IllegalArgumentException("pageId of launchOptions cannot be null")
        if (launchOptions != null) {
            this.launchOptions.putAll(launchOptions)
        }
    }

    override fun createRootView(): ReactRootView {
        rootView = RNGestureHandlerEnabledRootView(activity)
        rootView!!.id = ViewCompat.generateViewId()
        return rootView!!
    }

    override fun getLaunchOptions(): Bundle {
        return launchOptions
    }

    public override fun getReactNativeHost(): ReactNativeHost {
        return super.getReactNativeHost()
    }

    public override fun onDestroy() {
        try {
            rootView?.tearDown()
            // Errors here are swallowed so super.onDestroy() and the destroy notification still run.
            RNBaseManager.getInstance().reactNativeHost.reactInstanceManager.detachRootView(rootView)
        } catch (_: Throwable) {
        }
        super.onDestroy()

        // This is sent after the superclass cleanup, so the page's destroy event follows the root
        // view teardown.
        PageStateModule.getInstance()?.onDestroy(pageId)
    }

    public override fun onPause() {
        super.onPause()

        PageStateModule.getInstance()?.onPause(pageId)

        PageStateModule.getInstance()?.onHide(pageId)
    }

    public override fun onResume() {
        super.onResume()

        PageStateModule.getInstance()?.onResume(pageId)

        PageStateModule.getInstance()?.onShow(pageId)
    }

    fun notifyStart() {
        PageStateModule.getInstance()?.onStart(pageId)
    }

    fun notifyStop() {
        PageStateModule.getInstance()?.onStop(pageId)
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    fun loadLaunchOptions(activity: Activity) {
        val appLaunchOptions = RNBaseManager.getInstance().buildLaunchArgs(activity)
        if (appLaunchOptions != null) {
            launchOptions.putAll(appLaunchOptions)
        }
    }

}
