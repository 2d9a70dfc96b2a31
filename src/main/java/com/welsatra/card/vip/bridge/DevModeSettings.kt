/*
 * Stores the developer mode switch through SpUtils with the application context, so reads, toggles
 * and direct sets all share the KEY_DEV_MODE boolean, which reads as false when unset.
 */
package com.welsatra.card.vip.bridge

import com.welsatra.card.vip.BcBuyApplication
import com.welsatra.card.vip.util.SpUtils

/**
 * 提供开发者模式开关读取与切换。
 */
object DevModeSettings {

    fun isDevMode(): Boolean {
         return SpUtils.getBoolean(BcBuyApplication.appContext, "KEY_DEV_MODE", false)
    }

    fun toggleDevMode() {
        val now = !isDevMode()
        SpUtils.setBoolean(BcBuyApplication.appContext, "KEY_DEV_MODE", now)
    }

    fun setDevMode(enabled: Boolean) {
        SpUtils.setBoolean(BcBuyApplication.appContext, "KEY_DEV_MODE", enabled)
    }
}
