/*
 * Holds the Application and the current Activity for the ad code. It registers ActivityTracker to
 * keep the current Activity updated and passes the tip config to both tip services.
 */
package com.obmero.ad.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application

/**
 * The object keeps a static Activity reference, which ActivityTracker clears when that activity is
 * destroyed.
 */
@SuppressLint("StaticFieldLeak")
object JodoAdManager {

    private const val TAG = "JodoAdManager"

    lateinit var mApp: Application
        private set

    var currentActivity: Activity? = null

    private val lifecycleCallbacks = ActivityTracker()

    /** 初始化 SDK */
    fun init(app: Application) {
        this.mApp = app
        this.mApp.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /** 释放 SDK 资源 */
    fun release() {
        this.mApp.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /** 设置激励广告奖励展示提示信息 */
    fun setConfig(data: Map<String, Any>?) {
        RewardAdTipService.setTipMap(data)
        InteractVideoTipManager.setTipExtras(data)
    }
}
