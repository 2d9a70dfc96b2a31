/*
 * Routes five achievement flag keys to the achievement info held by UserManager, so storage reads
 * and writes for them go through that bean's getters and setters. Writes accept Int or Long
 * values, and reads return whatever the getter gives, or null when no bean is held.
 */
package com.welsatra.card.vip.bridge2

import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.webbridge.JsStorageInterceptor

/**
 * 成就标识存取：__IS_FOLLOW_OFFICIAL_ACCOUNT__、__IS_COMMENT_APP__、__IS_FIRST_BIND_WECHAT__、__IS_ZERO_BUY__、__IS_GET_RED_PACKET__。
 * 值为 Int；写入时更新 UserManager 的 AchievementInfoRespBean。
 */
object AchievementFlagStore : JsStorageInterceptor {

    /**
     * Only these keys are handled on write; any other key makes writeValue return false at once.
     */
    private val KEYS = setOf(
        "__IS_FOLLOW_OFFICIAL_ACCOUNT__",
        "__IS_COMMENT_APP__",
        "__IS_FIRST_BIND_WECHAT__",
        "__IS_ZERO_BUY__",
        "__IS_GET_RED_PACKET__",
    )

    /**
     * Returns false for an unknown key or for a value that is neither Int nor Long, so the write
     * is left to other handling; otherwise it counts as handled.
     */
    override fun writeValue(key: String, value: Any): Boolean {
        if (key !in KEYS) return false
        var v = value
        // A Long is narrowed with toInt, so 1L becomes 1 before the Int check.
        if (value is Long) {
            v = runCatching { value.toInt() }.getOrElse { return false }
        }
        if (v !is Int) return false
        val bean = UserManager.getInstance().achievementInfo
        // When UserManager holds no achievement info, the setter is skipped and true is still
        // returned.
        when (key) {
            "__IS_FOLLOW_OFFICIAL_ACCOUNT__" -> bean?.setIsFollowOfficialAccount(v)
                ?: return true
            "__IS_COMMENT_APP__" -> bean?.setIsCommentApp(v) ?: return true
            "__IS_FIRST_BIND_WECHAT__" -> bean?.setIsFirstWxBind(v) ?: return true
            "__IS_ZERO_BUY__" -> bean?.setIsZeroBuy(v) ?: return true
            "__IS_GET_RED_PACKET__" -> bean?.setIsGetRedPacket(v) ?: return true
        }
        return true
    }

    override fun readValue(key: String): Any? {
        return when (key) {
            "__IS_FOLLOW_OFFICIAL_ACCOUNT__" -> UserManager.getInstance().achievementInfo?.getIsFollowOfficialAccount()
            "__IS_COMMENT_APP__" -> UserManager.getInstance().achievementInfo?.getIsCommentApp()
            "__IS_FIRST_BIND_WECHAT__" -> UserManager.getInstance().achievementInfo?.getIsFirstWxBind()
            "__IS_ZERO_BUY__" -> UserManager.getInstance().achievementInfo?.getIsZeroBuy()
            "__IS_GET_RED_PACKET__" -> UserManager.getInstance().achievementInfo?.getIsGetRedPacket()
            else -> null
        }
    }
}
