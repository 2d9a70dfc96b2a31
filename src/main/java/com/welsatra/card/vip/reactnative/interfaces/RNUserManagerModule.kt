/*
 * Gives the React Native layer, under the name "UserManager", read access to the stored login
 * tokens and cached Facebook profile fields, and a way to start visitor login. visitorLogin keeps
 * the JS promise in a field and opens the login screen. The module listens on the default
 * EventBus, and the next String event posted there settles that stored promise as {ev: event}. So
 * visitorLogin must run before any String event arrives.
 */
package com.welsatra.card.vip.reactnative.interfaces

import android.os.Bundle
import com.welsatra.card.vip.BcBuyApplication
import com.welsatra.card.vip.login.views.NewLoginActivity
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.util.LogUtils
import com.welsatra.card.vip.util.SpUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RNUserManagerModule(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * Holds one pending promise at a time: a second visitorLogin replaces it, and only the newest
     * caller is settled by the next event.
     */
    private lateinit var promise: Promise

    override fun getName(): String {
        return "UserManager"
    }

    override fun initialize() {
        super.initialize()
        // Registration here is paired with the unregister in onCatalystInstanceDestroy, so the bus
        // stops delivering to a module whose JS instance is gone.
        EventBus.getDefault().register(this)
    }

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Resolves the promise handed over by the last visitorLogin call
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        // Any String posted on the default bus lands here, not just results of the login screen;
        // each one resolves the stored promise again.
        LogUtils.logErrorWithTag("RNUserManagerModule", "event is $event")
        promise.resolve(Arguments.createMap().apply {
            putString("ev", event)
        })
    }

    @ReactMethod
    fun getToken(promise: Promise) {
        // Resolved with the stored value as is, so JS may receive null when no user is logged in.
        promise.resolve(UserManager.getInstance().token)
    }

    @ReactMethod
    fun getLiliToken(promise: Promise) {
        promise.resolve(UserManager.getInstance().unionAccessToken)
    }

    @ReactMethod
    fun getFBAvatar(promise: Promise) {
        // Passes null as the fallback, so JS gets null when nothing is stored under "fbAvatar".
        promise.resolve(SpUtils.getString2(BcBuyApplication.getAppContext(), "fbAvatar", null))
    }

    @ReactMethod
    fun getFBNickname(promise: Promise) {
        promise.resolve(SpUtils.getString2(BcBuyApplication.getAppContext(), "fbNickName", null))
    }

    @ReactMethod
    fun visitorLogin(source: ReadableMap, promise: Promise) {
        LogUtils.logErrorWithTag("RNUserManagerModule", "source is ${source.toString()}")
        this.promise = promise
        // Copies five fields from the JS map into the Bundle under the same key names; the login
        // screen reads them from there.
        val data = Bundle().apply {
            putString(
                "page_title",
                source.getString("page_title")
            )
            putString("btn_name", source.getString("btn_name"))
            putString(
                "popup_context",
                source.getString("popup_context")
            )
            putString(
                "popup_btn_name",
                source.getString("popup_btn_name")
            )
            putString(
                "mkt_context",
                source.getString("mkt_context")
            )
        }
        // Started with the module's React context rather than an activity; the result comes back
        // only through onEvent.
        NewLoginActivity.toVisitorLoginActivity(reactContext, data)
    }
}
